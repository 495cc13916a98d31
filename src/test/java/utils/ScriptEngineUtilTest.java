/*
 * Checks that evalJS returns the numeric value of an expression, 1 + 2 * 3 giving 7, and throws
 * ScriptException on incomplete syntax.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import javax.script.ScriptException;

import org.junit.Test;

public class ScriptEngineUtilTest {

	@Test
	public void avaliaJavaScript() throws Exception {
		assertEquals(7, ((Number) ScriptEngineUtil.evalJS("1 + 2 * 3")).intValue());
		assertThrows(ScriptException.class, () -> ScriptEngineUtil.evalJS("1 +"));
	}
}
