package utils.reflection;

/**
 * Interface utilizada para filtrar diversas 
 * coleções de dados. Esta interface é utilizada 
 * principalmente para filtrar métodos.
 */
public interface CollectionFilter<T> {
	/**
	 * Returns true to keep t; ReflectionUtils passes each declared Method.
	 */
	boolean accept(T t);
	
}
