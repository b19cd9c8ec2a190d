package fennora.ui;

import static org.junit.jupiter.api.Assertions.*;

import fennora.FennoRa;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class FullScreenTest {
    @Test
    @Timeout(30)
    void clickOnScreenOneOpensTheStreamAndEscLeaves() throws Exception {
        Frames.camera(1);
        ContainerFrame cf = Frames.create();
        // screen 1 asks the webcam meanwhile, as ContainerFrame.main makes it do
        Thread screen1Feed = new Thread(() -> {
            while (true) {
                cf.imageP1(FennoRa.getMyStream(cf));
            }
        });
        screen1Feed.setDaemon(true);
        screen1Feed.start();
        JPanel screen1 = Frames.field(cf, "jPanel1");
        for (int round = 0; round < 5; round++) {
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
            boolean[] offTheEventThread = {false};
            fs.imageLabel.addPropertyChangeListener("icon", e -> offTheEventThread[0] |= !EventQueue.isDispatchThread());
            Thread.sleep(500);
            assertFalse(offTheEventThread[0]);

            FullScreen shown = fs;
            EventQueue.invokeAndWait(() -> shown.dispatchEvent(new KeyEvent(shown, KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
            assertFalse(fs.isDisplayable());
            Thread last = fs.screenStream;
            last.join(2000);
            assertFalse(last.isAlive());
            Thread.sleep(200);
            assertSame(last, fs.screenStream);
        }
        // the webcam still answers once the full screen streams have ended
        assertNotNull(FennoRa.getMyStream(cf));
        cf.dispose();
    }
}
