package fennora.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class FullScreenTest {
    @Test
    void clickOnScreenOneOpensTheStreamAndEscLeaves() throws Exception {
        Frames.camera(1);
        ContainerFrame cf = Frames.create();
        JPanel screen1 = Frames.field(cf, "jPanel1");
        EventQueue.invokeAndWait(() -> screen1.dispatchEvent(
                new MouseEvent(screen1, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 10, 10, 1, false)));
        FullScreen fs = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof FullScreen && w.isShowing()) {
                fs = (FullScreen) w;
            }
        }
        assertNotNull(fs);
        assertNotNull(fs.imageLabel.getIcon());

        FullScreen shown = fs;
        EventQueue.invokeAndWait(() -> shown.dispatchEvent(
                new KeyEvent(shown, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
        assertFalse(fs.isDisplayable());
        Thread.sleep(500);
        Thread last = fs.screenStream;
        last.join(2000);
        assertFalse(last.isAlive());
        Thread.sleep(300);
        assertSame(last, fs.screenStream);
        cf.dispose();
    }
}
