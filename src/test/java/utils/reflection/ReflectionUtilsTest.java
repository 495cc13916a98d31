/*
 * Exercises ReflectionUtils through a Base/Pessoa hierarchy. It covers the method map keyed by
 * property name, including the setter inherited from Base, and the conversion of string arguments
 * to parameter types. It also covers overload choice within one MethodExecutor, constructor choice
 * by argument count, optional field assignment and error wrapping.
 */
package utils.reflection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class ReflectionUtilsTest {

	public static class Base {
		int idade;

		public void setIdade(int idade) {
			this.idade = idade;
		}
	}

	public static class Pessoa extends Base {
		String nome;
		double altura;
		boolean ativo;
		List<String> apelidos = new ArrayList<String>();

		public Pessoa() {
		}

		public Pessoa(String nome, int idade) {
			this.nome = nome;
			this.idade = idade;
		}

		public void setAltura(double altura) {
			this.altura = altura;
		}

		public void setAtivo(boolean ativo) {
			this.ativo = ativo;
		}

		public void addApelido(String apelido) {
			apelidos.add(apelido);
		}

		/**
		 * Always throws, giving a failure inside the invoked body rather than during argument
		 * conversion.
		 */
		public void setFalha(String motivo) {
			throw new IllegalStateException(motivo);
		}
	}

	@Test
	public void executaSettersEAddersPelaChave() throws Exception {
		HashMap<String, MethodExecutor> metodos = ReflectionUtils.getAllMethodsWithSuperclass(Pessoa.class);
		// Keys drop the set or add prefix and lower the next letter, so setIdade becomes idade and
		// addApelido becomes apelido; inherited Object methods add no key.
		assertEquals(new HashSet<String>(Arrays.asList("idade", "altura", "ativo", "apelido", "falha")),
				metodos.keySet());
		Pessoa p = new Pessoa();
		metodos.get("idade").execute(p, new Object[] { "42" });
		metodos.get("altura").execute(p, new Object[] { "1.75" });
		metodos.get("ativo").execute(p, new Object[] { "true" });
		metodos.get("apelido").execute(p, new Object[] { "Zé" });
		assertEquals(42, p.idade);
		assertEquals(1.75, p.altura, 0);
		assertTrue(p.ativo);
		assertEquals(Arrays.asList("Zé"), p.apelidos);

		// One executor holding two methods picks by the argument: the Integer 7 reaches
		// setIdade(int), not addApelido(String).
		MethodExecutor sobrecarga = new MethodExecutor(Pessoa.class.getMethod("addApelido", String.class));
		sobrecarga.addMethod(Base.class.getMethod("setIdade", int.class));
		sobrecarga.execute(p, new Object[] { 7 });
		assertEquals(7, p.idade);

		// The cast gives the lambda its target type; the filter keeps only add methods, leaving
		// apelido.
		assertEquals(new HashSet<String>(Arrays.asList("apelido")), ReflectionUtils.getAllMethodsWithSuperclass(
				Pessoa.class, (CollectionFilter<Method>) m -> m.getName().startsWith("add")).keySet());

		// A failed conversion of "abc" surfaces as IllegalArgumentException naming class and
		// method, while an exception from the method body arrives wrapped with
		// InvocationTargetException as cause.
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
				() -> metodos.get("idade").execute(p, new Object[] { "abc" }));
		assertTrue(e.getMessage().contains(Pessoa.class.getName() + ".setIdade"));
		e = assertThrows(IllegalArgumentException.class, () -> metodos.get("falha").execute(p, new Object[] { "x" }));
		assertTrue(e.getCause() instanceof InvocationTargetException);
	}

	@Test
	public void criaObjetoPeloConstrutor() throws Exception {
		// Two arguments select the two-argument constructor and "30" becomes int; three arguments
		// match none.
		Pessoa p = (Pessoa) ReflectionUtils.getAllConstructors(Pessoa.class).newInstance(new Object[] { "Ana", "30" });
		assertEquals("Ana", p.nome);
		assertEquals(30, p.idade);
		assertThrows(IllegalArgumentException.class,
				() -> ReflectionUtils.getAllConstructors(Pessoa.class).newInstance(new Object[] { "a", "b", "c" }));
	}

	@Test
	public void defineCampoSeExistir() throws Exception {
		Pessoa p = new Pessoa();
		assertTrue(ReflectionUtils.setFieldValueIfExists("nome", p, "Bia"));
		assertEquals("Bia", p.nome);
		assertFalse(ReflectionUtils.setFieldValueIfExists("inexistente", p, "x"));
	}

	@Test
	public void converteParametro() {
		String texto = "texto";
		// A String comes back as the same instance, "TRUE" parses as true, and non-numeric text
		// yields null rather than an exception.
		assertSame(texto, ReflectionUtils.getParsedParameter(String.class, texto));
		assertEquals(true, ReflectionUtils.getParsedParameter(boolean.class, "TRUE"));
		assertEquals(true, ReflectionUtils.getParsedParameter(Boolean.class, "true"));
		assertEquals(42, ReflectionUtils.getParsedParameter(int.class, "42"));
		assertEquals(1.5, ReflectionUtils.getParsedParameter(double.class, "1.5"));
		assertNull(ReflectionUtils.getParsedParameter(int.class, "abc"));
	}
}
