/*
 * Text label, centred both in a box layout and within its own bounds, optionally at a given font
 * size, drawn with antialiasing.
 */
package org.valderex.widgets;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class DLabel extends JLabel {

    public DLabel(String s) {
        super(s);
        setAlignmentX(CENTER_ALIGNMENT);
        setHorizontalAlignment (SwingConstants.CENTER);
    }

    public DLabel(String s, int size) {
        this(s);
        // The cast to float matters because deriveFont(float) sets the point size, while
        // deriveFont(int) would set the style instead.
        setFont(getFont().deriveFont((float)size));
    }

    public void paintComponent(Graphics g) {
        ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                         RenderingHints.VALUE_ANTIALIAS_ON);
        super.paintComponent(g);
    }

}
