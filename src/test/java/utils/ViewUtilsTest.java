/*
 * Checks that setAllSizes applies one Dimension as size, minimum, maximum and preferred size, and
 * that sumWidth adds the widths: 30 + 12 = 42.
 */
package utils;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;

import javax.swing.JLabel;

import org.junit.Test;

public class ViewUtilsTest {

	@Test
	public void defineTamanhosESomaLarguras() {
		JLabel a = new JLabel();
		JLabel b = new JLabel();
		Dimension d = new Dimension(30, 10);
		ViewUtils.setAllSizes(a, d);
		assertEquals(d, a.getSize());
		assertEquals(d, a.getMinimumSize());
		assertEquals(d, a.getMaximumSize());
		assertEquals(d, a.getPreferredSize());
		b.setSize(12, 5);
		assertEquals(42, ViewUtils.sumWidth(a, b));
	}
}
