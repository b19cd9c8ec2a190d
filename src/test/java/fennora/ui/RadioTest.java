package fennora.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.nio.file.Path;

import javafx.application.Platform;
import javax.swing.JButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RadioTest {
    static final String TUNES = Path.of("stubs/site/radio/tunes/").toUri().toString();

    @BeforeAll
    static void startJavaFX() {
        Platform.startup(() -> {});
    }

    @Test
    void playNextAndPrevious() throws Exception {
        ContainerFrame.tunesUrl = TUNES;
        ContainerFrame cf = Frames.create();
        EventQueue.invokeAndWait(cf::play);
        String first = cf.urlPlay;
        int n = Integer.parseInt(first.substring(TUNES.length() + 9, first.length() - 4));
        assertTrue(Path.of("stubs/site/radio/tunes/DonyMusic" + n + ".mp3").toFile().isFile(), first);
        assertEquals(cf.discs.get("" + n) + " --  " + cf.getAlbum(n), cf.jLabel4.getText());
        assertTrue(cf.playing);

        EventQueue.invokeAndWait(cf::next);
        assertEquals(first, cf.prevUrl);
        assertTrue(((JButton) Frames.field(cf, "jButton2")).isEnabled());

        EventQueue.invokeAndWait(cf::previous);
        assertEquals(first, cf.urlPlay);
        assertFalse(((JButton) Frames.field(cf, "jButton2")).isEnabled());
        cf.mp.stop();
        cf.dispose();
    }

    // the random pick equals the current tune about once in 31 plays: from tune 30 it must not go past 30
    @Test
    void nextTuneStaysWithinTheSitesTunes() throws Exception {
        ContainerFrame.tunesUrl = TUNES;
        ContainerFrame cf = Frames.create();
        for (int i = 0; i < 300; i++) {
            cf.urlPlay = TUNES + "DonyMusic30.mp3";
            EventQueue.invokeAndWait(cf::play);
            assertTrue(cf.playing, cf.urlPlay);
            cf.mp.stop();
        }
        cf.dispose();
    }

    @Test
    void noTunesMeansNoConnection(@TempDir Path empty) throws Exception {
        ContainerFrame.tunesUrl = empty.toUri().toString();
        ContainerFrame cf = Frames.create();
        EventQueue.invokeAndWait(cf::play);
        assertEquals("You need a good connection...", cf.jLabel4.getText());
        assertFalse(cf.playing);
        cf.dispose();
    }

    @Test
    void albumRanges() throws Exception {
        ContainerFrame cf = Frames.create();
        assertEquals("Rising High", cf.getAlbum(3));
        assertEquals("Rising High", cf.getAlbum(10));
        assertEquals("Scandal Card", cf.getAlbum(11));
        assertEquals("Scandal Card", cf.getAlbum(20));
        assertEquals("Reality Show", cf.getAlbum(21));
        assertEquals("Reality Show", cf.getAlbum(30));
        assertEquals("DonyMusic", cf.getAlbum(2));
        assertEquals("DonyMusic", cf.getAlbum(31));
        cf.dispose();
    }
}
