/*
 * Evaluates JavaScript text with an engine looked up from one shared ScriptEngineManager.
 */
package utils;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

public class ScriptEngineUtil {

	private static ScriptEngineManager scriptEM = new ScriptEngineManager();
	
	public static ScriptEngine getJavaScriptEngine() {
		return scriptEM.getEngineByName("JavaScript");
	}
	
	public static Object evalJS(String exp) throws ScriptException {
		// With no JavaScript engine registered, the lookup yields null and this throws
		// NullPointerException.
		return getJavaScriptEngine().eval(exp);
	}
}
