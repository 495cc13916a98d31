/*
 * Loads a resource beside the test class by name, with or without the .xml suffix, and checks the
 * root name, attribute, child count and accented text.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.jdom2.Element;
import org.junit.Test;

public class XMLUtilsTest {

	@Test
	public void leXmlPeloNome() throws Exception {
		for (String nome : new String[] { "dados", "dados.xml" }) {
			Element raiz = XMLUtils.getXmlFromFile(XMLUtilsTest.class, nome);
			assertEquals("dados", raiz.getName());
			assertEquals("1", raiz.getAttributeValue("versao"));
			assertEquals(2, raiz.getChildren("item").size());
			assertEquals("ação", raiz.getChildText("item"));
			// a entidade externa não é resolvida
			assertFalse(raiz.getValue().contains("segredo"));
		}
		// A missing name must raise IllegalStateException whose message shows the name with .xml
		// appended.
		IllegalStateException e = assertThrows(IllegalStateException.class,
				() -> XMLUtils.getXmlFromFile(XMLUtilsTest.class, "inexistente"));
		assertTrue(e.getMessage().contains("inexistente.xml"));
	}
}
