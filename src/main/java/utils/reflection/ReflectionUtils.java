package utils.reflection;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Classe que possui métodos para facilitar a manipulação 
 * de reflection.
 *
 */
public class ReflectionUtils {

	/**
	 * Obtém todos os métodos da classe clazz e suas super classes
	 * 
	 * A chave de cada método é o seu nome em minúsculas. Caso o nome comece 
	 * com "set" ou "add", esse prefixo é removido (para "add", somente se o 
	 * tamanho do nome for maior que 3)
	 * 
	 * Caso sejam selecionados mais de um método com a mesma chave, estes métodos 
	 * são empacotados no MethodExecutor, ao executá-los, o primeiro que suportar 
	 * a lista de parâmetros é executado.
	 */
	public static HashMap<String,MethodExecutor> getAllMethodsWithSuperclass(Class clazz) {
		return getAllMethodsWithSuperclass(clazz, null);
	}
	
	/**
	 * Obtém todos os métodos da classe clazz e suas super classes que são 
	 * aceitos pelo filtro (todos, caso o filtro seja null)
	 * 
	 * A chave de cada método é o seu nome em minúsculas. Caso o nome comece 
	 * com "set" ou "add", esse prefixo é removido (para "add", somente se o 
	 * tamanho do nome for maior que 3)
	 * 
	 * Caso sejam selecionados mais de um método com a mesma chave, estes métodos 
	 * são empacotados no MethodExecutor, ao executá-los, o primeiro que suportar 
	 * a lista de parâmetros é executado.
	 */
	public static HashMap<String,MethodExecutor> getAllMethodsWithSuperclass(Class clazz, CollectionFilter filter) {
		HashMap<String,MethodExecutor> methodMap = new HashMap<String, MethodExecutor>();	
		do {
			Method[] allMethods = clazz.getDeclaredMethods();
			for (int j = 0; j < allMethods.length; j++) {
				Method m = allMethods[j];
				if (filter == null || filter.accept(m)) {
					// && binds tighter than ||, so the length check applies only to "add".
					// Examples: "setName" becomes "name", "addItem" becomes "item", "add" stays
					// "add", "set" becomes "", "setup" becomes "up".
					String methodName = m.getName().toLowerCase();
					if (methodName.startsWith("set") || 
							methodName.startsWith("add") && methodName.length() > 3) {
						methodName = methodName.substring(3);
					}
					
					// The walk starts at clazz, so subclass methods are added before superclass
					// ones with the same key and are tried first.
					MethodExecutor me = methodMap.get(methodName);
					if ( me == null) {
						me = new MethodExecutor(m);
					} else {
						me.addMethod(m);
					}
					methodMap.put(methodName, me);
				}
			}
		} while ((clazz = clazz.getSuperclass()) != Object.class);
		return methodMap;
	}
	
	public static ConstructorExecutor getAllConstructors(Class clazz) {
		// Only public constructors; the platform specifies no order for them.
		return new ConstructorExecutor(clazz.getConstructors());
	}
	
	
	public static boolean setFieldValueIfExists(String fieldName, Object proxy, Object value) throws Exception {
		try {
			// Only fields declared by the runtime class itself are found, not inherited ones.
			final Field f = proxy.getClass().getDeclaredField(fieldName);
			f.setAccessible(true);
			f.set(proxy, value);
			return true;
		} catch (NoSuchFieldException ignored) {
			return false;
		}
	}
	
	/**
	 * Converte o Parâmetro para o tipo esperado.
	 * 
	 * Este método pode converter para os tipos Boolean, Integer e Double. 
	 * 
	 * @param expectedType Tipo esperado
	 * @param value Parâmetro a ser convertido
	 * @return
	 * Retorna null caso ele não consiga converter
	 */
	public static Object getParsedParameter(Class expectedType, Object value) {
		// A boxed value never matches a primitive type here; it goes through parsing instead.
		if(expectedType.isAssignableFrom(value.getClass())) {
			return value;
		}
		
		// This matches boolean and Boolean. parseBoolean yields false for any text other than
		// "true" (ignoring case), so this branch never returns null.
		if (expectedType.isAssignableFrom(boolean.class) || expectedType == Boolean.class) {
			return Boolean.parseBoolean(value.toString());
		}
		try {
			// "42" gives Integer 42, "1.5" gives Double 1.5, and "abc" gives null. Array.set applies
			// the conversions of invoke, so a value that expectedType does not accept gives null too.
			return accepted(expectedType, Integer.valueOf(value.toString()));
		} catch (Exception e) {
			try {
				return accepted(expectedType, Double.valueOf(value.toString()));
			} catch (Exception e2) {
				return null;
			}
		}
	}

	private static Object accepted(Class expectedType, Object parsed) {
		Array.set(Array.newInstance(expectedType, 1), 0, parsed);
		return parsed;
	}
}
