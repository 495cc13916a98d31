/*
 * Swing layout helpers that pin one size on every size setting of a component and total component
 * widths.
 */
package utils;

import java.awt.Component;
import java.awt.Dimension;

public class ViewUtils {

	public static void setAllSizes(Component c, Dimension d) {
		c.setSize(d);
		c.setMaximumSize(d);
		c.setMinimumSize(d);
		c.setPreferredSize(d);
	}
	
	public static int sumWidth(Component... args) {
		int size = 0;
		// Sums current widths from getWidth, not preferred sizes, so components not yet sized
		// count as zero.
		for (Component c : args) {
			size += c.getWidth();
		}
		return size;
	}
}
