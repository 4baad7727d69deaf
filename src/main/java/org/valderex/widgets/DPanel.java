package org.valderex.widgets;

import java.awt.Color;

import javax.swing.JPanel;

public class DPanel extends JPanel {

    public DPanel() {
        setBackground(Color.WHITE);

        // Need this for keyboard input to reach this:
        setFocusable(true);
    }

}
