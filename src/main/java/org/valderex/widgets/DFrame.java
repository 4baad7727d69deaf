/*
 * Window that exits the whole application when closed and is centred on screen.
 */
package org.valderex.widgets;

import javax.swing.JFrame;

public class DFrame extends JFrame {

    public DFrame() {
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocationRelativeTo(null);
    }

}
