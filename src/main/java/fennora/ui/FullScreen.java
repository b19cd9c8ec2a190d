package fennora.ui;

import fennora.FennoRa;

import java.awt.EventQueue;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FullScreen extends JFrame {

    private static final long serialVersionUID = 1L;
    private GraphicsDevice device;
    private boolean isFullScreen;
    JPanel jPanel1 = new JPanel();
    JLabel imageLabel = new JLabel();
    Thread screenStream;
    ContainerFrame containerFrame;

    public FullScreen(JPanel tvScreen, ContainerFrame containerFrame) {
        // the field is still unset here, so the stream is requested with the parameter
        this.imageLabel.setIcon(new ImageIcon(FennoRa.getMyStream(containerFrame)));
        this.jPanel1.add(imageLabel);
        this.setContentPane(this.jPanel1);
        this.setUndecorated(true);
        this.containerFrame = containerFrame;
        this.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {

            }

            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    exitFullScreen();
                }

            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });

    }

    public void enterFullScreen() {
        if (!isFullScreen) {
            GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
            device = graphicsEnvironment.getDefaultScreenDevice();
            if (device.isFullScreenSupported()) {
                setVisible(false);
                device.setFullScreenWindow(this);
                isFullScreen = true;
                imageP1(FennoRa.getMyStream(containerFrame));
            }
        }
    }

    public void exitFullScreen() {
        if (isFullScreen) {
            device.setFullScreenWindow(null);
            setVisible(false);
            isFullScreen = false;
            this.setContentPane(this.jPanel1);
            dispose();
        }
    }

    public void imageP1(BufferedImage image) {
        Image scaledImage = image.getScaledInstance(this.getWidth(), this.getHeight(),
                Image.SCALE_SMOOTH);
        imageLabel.setIcon(new ImageIcon(scaledImage));

        // each frame starts a new thread that fetches the next one and has it shown on the event thread
        screenStream = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    nextFrame();
                } catch (Exception e) {
                    nextFrame();
                }
            }
        });

        screenStream.start();

    }

    // shows the fan's stream as long as the full screen lasts: Esc ends the chain of threads
    private void nextFrame() {
        BufferedImage image = FennoRa.getMyStream(containerFrame);
        try {
            EventQueue.invokeAndWait(new Runnable() {

                @Override
                public void run() {
                    if (isFullScreen) {
                        imageP1(image);
                    }
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
