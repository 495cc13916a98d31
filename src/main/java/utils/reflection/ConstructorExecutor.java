package utils.reflection;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Esta classe é utilizada para executar construtores através de 
 * uma dada lista de parâmetros. Esta classe é útil quando 
 * existem várias possibilidades de parâmetros ou os parâmetros 
 * não possuem o tipo que o construtor espera (sendo necessário fazer o parse)
 */
public class ConstructorExecutor {

	/**
	 * Lista de construtores para serem executados. Caso dois construtores possuam 
	 * a mesma quantidade de parâmetros, o primeiro a ser executado, no caso de 
	 * dar sucesso ao tentar invocar o construtor
	 */
	List<Constructor<?>> constructors = new ArrayList<Constructor<?>>();
	
	public ConstructorExecutor() {
	}
	
	/**
	 * Constructors are kept in array order, which decides which matching constructor is tried
	 * first.
	 */
	public ConstructorExecutor(Constructor<?>[] constructors) {
		this();
		for (Constructor<?> c : constructors) {
			addConstructor(c);
		}
	}
	
	/**
	 * Adiciona um construtor a lista de construtores que podem ser 
	 * invocados,
	 * 
	 * Os construtores serão executados na ordem em que foram adicionados.
	 */
	public void addConstructor(Constructor<?> constructor) {
		constructors.add(constructor);
	}

	/**
	 * Cria uma nova instância através do construtor que suporta a lista de 
	 * parâmetros repassados
	 * 
	 * Caso não seja possível criar a instância através de nenhum dos construtores disponíveis
	 * então uma exceção do tipo IllegalArgumentException é gerada.
	 */
	public Object newInstance(Object[] parameters) throws Exception {
		Iterator<Constructor<?>> ite = constructors.iterator();
		while(ite.hasNext()) {
			Constructor<?> constructor = ite.next();
			Class<?>[] parameterTypes = constructor.getParameterTypes();
			// Only constructors with exactly as many parameters as given are considered.
			if (parameters.length != parameterTypes.length) {
				continue;
			}
			Object[] parsedParameters = new Object[parameters.length];
			String[] notParsedParameters = null;
			
			boolean canExecute = true;
			for (int i = 0; i < parameterTypes.length; i++) {
				//parsea o parâmetro para o parâmetro esperado, caso não consiga, retorna null
				Object parsedValue = ReflectionUtils.getParsedParameter(parameterTypes[i],parameters[i]);
				canExecute = canExecute && parsedValue != null;
				if (parsedValue == null) {
					if (notParsedParameters == null) {
						notParsedParameters = new String[parameters.length];
					}
					notParsedParameters[i] = "Tipo : " + parameterTypes[i] + " Parâmetro: " + parameters[i]; 
				}
				// A parameter that cannot be parsed abandons this constructor; the loop goes on to
				// the next one.
				if (!canExecute) {
					break;
				}
				parsedParameters[i] = parsedValue;
			}
			if (canExecute) {
				try {
					// The first constructor whose parameters all parse is invoked. If it throws,
					// no later constructor is tried and the cause is wrapped in
					// IllegalArgumentException.
					return constructor.newInstance(parsedParameters);
				} catch (Exception e) {
					StringBuffer buff = new StringBuffer("Não foi possível executar o construtor '" + constructor.getName() + "' " +
							"utilizando os parametros " + Arrays.asList( parsedParameters));
					if (notParsedParameters != null) {
						buff.append("\n" + "Alguns parametros não foram resolvidos: " + Arrays.asList(notParsedParameters));
					}
					throw new IllegalArgumentException(buff.toString(),e);
				}
				
			}
		}
		StringBuffer msg = new StringBuffer();
		msg.append("Construtor ").append(constructors.isEmpty() ? "" : constructors.get(0).getName()).
		append(" não encontrado para os parâmetros: ").
		append(Arrays.toString(parameters));
		
		throw new IllegalArgumentException(msg.toString());
	}
}
