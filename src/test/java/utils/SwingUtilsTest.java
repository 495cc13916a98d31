/*
 * Opens error dialogs through SwingUtils on the event dispatch thread, then polls visible windows
 * from the test thread to check each dialog's title, message and error type. The version without a
 * title must use "Erro". Each dialog is disposed so the next search cannot find the previous one.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SwingUtilsTest {

	@Test
	public void mostraMensagemDeErro() throws Exception {
		SwingUtilities.invokeLater(() -> SwingUtils.showErrorMessage(null, "Título", "falhou"));
		verificaDialogo("Título", "falhou");
		SwingUtilities.invokeLater(() -> SwingUtils.showErrorMessage(null, "falhou de novo"));
		verificaDialogo("Erro", "falhou de novo");
	}

	private static void verificaDialogo(String titulo, String mensagem) throws Exception {
		JDialog dialogo = null;
		// Polls up to 100 times at 50 ms, giving up after about five seconds, after which
		// assertNotNull fails.
		for (int i = 0; dialogo == null && i < 100; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					dialogo = (JDialog) w;
				}
			}
		}
		assertNotNull(dialogo);
		assertEquals(titulo, dialogo.getTitle());
		JOptionPane painel = (JOptionPane) dialogo.getContentPane().getComponent(0);
		assertEquals(mensagem, painel.getMessage());
		assertEquals(JOptionPane.ERROR_MESSAGE, painel.getMessageType());
		dialogo.dispose();
	}
}
