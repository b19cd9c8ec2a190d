// Stand-in for a webcam: selects webcam-capture's own dummy camera, then starts the program.
// Started from the repository's root: java -cp "target/classes:target/dependency/*" stubs/StandInWebcam.java
import com.github.sarxos.webcam.Webcam;
import com.github.sarxos.webcam.ds.dummy.WebcamDummyDriver;

import fennora.ui.ContainerFrame;

public class StandInWebcam {
    public static void main(String[] args) {
        Webcam.setDriver(new WebcamDummyDriver(1));
        ContainerFrame.main(args);
    }
}
