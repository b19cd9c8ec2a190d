package fennora.ui;

import com.github.sarxos.webcam.Webcam;
import com.github.sarxos.webcam.ds.dummy.WebcamDummyDriver;

import java.awt.EventQueue;
import java.lang.reflect.Field;

/** Makes a ContainerFrame on the event thread, picks webcam-capture's dummy cameras and reads private parts. */
class Frames {
    // the lock file of a closed camera can outlive it, and the next camera of the same name would find it held
    static void camera(int count) {
        Webcam.setDriver(new WebcamDummyDriver(count));
        if (count > 0) {
            Webcam.getDefault().getLock().disable();
        }
    }

    static ContainerFrame create() throws Exception {
        ContainerFrame[] cf = new ContainerFrame[1];
        EventQueue.invokeAndWait(() -> cf[0] = new ContainerFrame());
        return cf[0];
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }
}
