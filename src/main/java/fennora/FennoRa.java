package fennora;

import com.github.sarxos.webcam.Webcam;

import fennora.ui.ContainerFrame;

import java.awt.image.BufferedImage;

public class FennoRa {
    public static Webcam webcam;
    
    public static String fanIp = "";
    
    /**
     * The fan's own stream: what the webcam sees now, or null without a webcam
     */
    public static BufferedImage getMyStream(ContainerFrame cf){
        if(webcam==null){
            return null;
        }
        return webcam.getImage();
    }
}
