/*
 * Builds a Produto from config.xml and evaluates an expression from it. The constructor receives
 * the "produto" element's nome and quantidade attributes. Each "propriedade" element is then
 * applied by looking up its nome in the method map and passing its valor. The object is printed,
 * then the "expressao" text is evaluated as JavaScript and printed with its result.
 */
package example;

import java.util.HashMap;

import org.jdom2.Element;

import utils.ScriptEngineUtil;
import utils.XMLUtils;
import utils.reflection.MethodExecutor;
import utils.reflection.ReflectionUtils;

/**
 * Exemplo de uso da biblioteca: monta um objeto e calcula uma expressão a partir de config.xml.
 */
public class Example {

	public static class Produto {
		private final String nome;
		private final int quantidade;
		private double preco;

		public Produto(String nome, int quantidade) {
			this.nome = nome;
			this.quantidade = quantidade;
		}

		public void setPreco(double preco) {
			this.preco = preco;
		}

		public String toString() {
			return nome + " (quantidade " + quantidade + ", preço " + preco + ")";
		}
	}

	public static void main(String[] args) throws Exception {
		Element config = XMLUtils.getXmlFromFile(Example.class, "config");
		Element produto = config.getChild("produto");
		// Both arguments are attribute strings, so quantidade arrives as text and relies on the
		// constructor lookup converting it to int, as the reflection test shows with "30" becoming
		// 30.
		Object p = ReflectionUtils.getAllConstructors(Produto.class).newInstance(new Object[] {
				produto.getAttributeValue("nome"), produto.getAttributeValue("quantidade") });
		HashMap<String, MethodExecutor> metodos = ReflectionUtils.getAllMethodsWithSuperclass(Produto.class);
		for (Element e : config.getChildren("propriedade")) {
			// A nome with no entry in the map makes get return null, so the call throws
			// NullPointerException.
			metodos.get(e.getAttributeValue("nome")).execute(p, new Object[] { e.getAttributeValue("valor") });
		}
		System.out.println("Objeto: " + p);
		String expressao = config.getChildText("expressao");
		System.out.println(expressao + " = " + ScriptEngineUtil.evalJS(expressao));
	}
}
