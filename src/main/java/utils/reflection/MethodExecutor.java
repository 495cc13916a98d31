package utils.reflection;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Esta classe é utilizada para executar métodos através de 
 * uma dada lista de parâmetros. Esta classe é útil quando 
 * existem várias possibilidades de parâmetros ou os parâmetros 
 * não possuem o tipo que o método espera (sendo necessário fazer o parse)
 */
public class MethodExecutor {

	/**
	 * Lista de métodos para serem executados. Caso dois métodos possuam 
	 * a mesma quantidade de parâmetros, o primeiro a ser executado, no caso de 
	 * dar sucesso ao tentar invocar o método
	 */
	List<Method> methods = new ArrayList<Method>();
	
	/**
	 * Private, so every instance starts with one method and methods.get(0) below always has an
	 * element.
	 */
	private MethodExecutor() {
	}
	
	public MethodExecutor(Method method) {
		this();
		addMethod(method);
	}
	
	/**
	 * Adiciona um método a lista de métodos que podem ser 
	 * invocados,
	 * 
	 * Os métodos serão executados na ordem em que foram adicionados.
	 */
	public void addMethod(Method method) {
		methods.add(method);
	}

	/**
	 * Executa o método que suporta a lista de 
	 * parâmetros repassados
	 * 
	 * Caso não seja possível executar através de nenhum
	 * dos métodos disponíveis, então uma exceção do tipo
	 * IllegalArgumentException é gerada.
	 */
	//FIXME desacoplar classe de instância,
	// pensar se é melhor utilizar uma abstração
	public void execute(Object proxy, Object[] parameters) throws Exception {
		Iterator<Method> ite = methods.iterator();
		while(ite.hasNext()) {
			Method m = ite.next();
			Class<?>[] parameterTypes = m.getParameterTypes();
			// Only methods with exactly as many parameters as given are considered.
			if (parameters.length != parameterTypes.length) {
				continue;
			}
			Object[] parsedParameters = new Object[parameters.length];
			String[] notParsedParameters = null;
			
			boolean canExecute = true;
			for (int i = 0; i < parameterTypes.length; i++) {
				// A null entry in parameters throws NullPointerException inside
				// getParsedParameter.
				Object parsedValue = ReflectionUtils.getParsedParameter(parameterTypes[i],parameters[i]);
				canExecute = canExecute && parsedValue != null;
				if (parsedValue == null) {
					if (notParsedParameters == null) {
						notParsedParameters = new String[parameters.length];
					}
					notParsedParameters[i] = "Tipo : " + parameterTypes[i] + " Parâmetro: " + parameters[i]; 
				}
				if (!canExecute) {
					break;
				}
				parsedParameters[i] = parsedValue;
			}
			if (canExecute) {
				try {
					// The return value is discarded. Any failure, including an exception thrown by
					// the method itself, is wrapped and stops the search.
					m.invoke(proxy,parsedParameters);
					return;
				} catch (Exception e) {
					
					StringBuffer buff = new StringBuffer("Não foi possível executar o método '" + m.getName() + "' " +
							"utilizando os parametros " + Arrays.asList( parsedParameters));
					if (notParsedParameters != null) {
						buff.append("\n" + "Alguns parametros não foram resolvidos: " + Arrays.asList(notParsedParameters));
					}
					throw new IllegalArgumentException(buff.toString(),e);
				}
				
			}
		}
		StringBuffer msg = new StringBuffer();
		// A null proxy, as used for static methods, names the declaring class.
		msg.append("Método ").append((proxy == null ? methods.get(0).getDeclaringClass() : proxy.getClass()).getName()).
		append(".").append(methods.get(0).getName()).append("\n");
		
		msg.append("não encontrado para os parâmetros: ").
		append(Arrays.toString(parameters));
		
		throw new IllegalArgumentException(msg.toString());
	}
}
