package fennora;

import com.github.sarxos.webcam.Webcam;

import fennora.ui.ContainerFrame;

import java.awt.image.BufferedImage;

public class FennoRa {
    public static Webcam webcam;
    
    public static String fanIp = "";
    
    /**
     * The fan's own stream: what the webcam sees now, or null without a webcam.
     * Synchronized: one caller at a time, so that a stream thread that FullScreen stops never waits
     * for the webcam in a queue, where it would leave the webcam stuck
     */
    public static synchronized BufferedImage getMyStream(ContainerFrame cf){
        if(webcam==null){
            return null;
        }
        return webcam.getImage();
    }
}
