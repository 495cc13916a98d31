/*
 * Shows modal error dialogs through JOptionPane, with a caller-given title or a fixed default one.
 */
package utils;

import java.awt.Component;

import javax.swing.JOptionPane;

public class SwingUtils {

	public static void showErrorMessage(Component parent, String title, String message) {
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE, null);
	}
	
	public static void showErrorMessage(Component parent, String message) {
		// Uses the fixed title "Erro"; a null parent makes JOptionPane place the dialog on a
		// default frame.
		JOptionPane.showMessageDialog(parent, message, "Erro", JOptionPane.ERROR_MESSAGE, null);
	}
	
}
