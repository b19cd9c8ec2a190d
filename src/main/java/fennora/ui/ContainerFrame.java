/*
 * Builds and runs a fixed-size Swing window that combines two video screens, an internet radio
 * player and a shared message board. The constructor lays out the form, paints placeholder images
 * on both screens, tries to open the default webcam and starts a thread that downloads the board
 * text again every 2.5 seconds. main starts the JavaFX runtime, shows the frame and starts a
 * second thread that paints frames from FennoRa.getMyStream on the first screen. The play, forward
 * and back buttons all lead into play(int), which picks a track number, swaps in a new MediaPlayer
 * and shows a fading title line in jLabel4. Failures are mostly swallowed or reported through
 * noConn, which reuses that label and the shared fadeTimer and alpha fields.
 */
package fennora.ui;

import com.github.sarxos.webcam.Webcam;

import fennora.FennoRa;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Random;

import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;
import javafx.util.Duration;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

public class ContainerFrame extends JFrame {
    /**
     * Holds the most recent fade animation for jLabel4; play(int) and noConn each replace it, and
     * a tick stops whichever timer the field refers to at that moment.
     */
    Timer fadeTimer;
    
    /**
     * Alpha counter shared by every fade timer: each 20 ms tick lowers it by one, so a fade from
     * 255 to 0 takes 255 ticks, about 5.1 seconds, after which it is reset to 255.
     */
    int alpha = 255;
    
    /**
     * URL of the current track; while it is 20 characters or shorter, play(int) treats it as unset
     * and substitutes the URL of track 25.
     */
    String urlPlay = "";
    /**
     * Replaced on every play(int); modes 1 and 2 stop the old player before a new one is created.
     */
    MediaPlayer mp;
    
    /**
     * Base folder of the track files; file names are this folder plus a fixed prefix, a number and
     * ".mp3", and play(int) parses the number back out.
     */
    static String tunesUrl = "http://media-site.example/radio/tunes/";
    
    /**
     * Set true by play(int) and back to false only in its catch block, so the play button starts
     * playback once unless a start fails.
     */
    Boolean playing = false;
    /**
     * URL the back button returns to; set when skipping forward and when a track ends, consumed
     * and cleared by mode 2 of play(int), and cleared on failure.
     */
    String prevUrl = "";
    Boolean frstMain = true;
    
    /**
     * Base URL for both the board text file read by the polling thread and the msg.php endpoint
     * that newMsg posts to.
     */
    static String url = "http://media-site.example/tv/camera/";
    /**
     * Loops forever, so it ends only with the JVM, which EXIT_ON_CLOSE shuts down when the window
     * closes.
     */
    Thread msgs;
    
    ImageIcon icon1 = new ImageIcon(getClass().getResource("/fennora/ui/DonyScreen.jpg")); 
    ImageIcon icon2 = new ImageIcon(getClass().getResource("/fennora/ui/publicScreen.jpg")); 
    
    
    
    /**
     * Creates new form ContainerFrame
     */
    public ContainerFrame() {
        initComponents(); 
        this.jLabel1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        this.jLabel5.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        this.jLabel2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        this.jPanel1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // Runs after initComponents has packed the frame, because the placeholder scaling uses the
        // panels' laid-out widths and heights; setTVScreen1 also tries to open the webcam.
        this.setTVScreen1();
        this.setTVScreen2();
        // Captured for the anonymous Runnable so getMsgBoard can report read failures through this
        // frame's noConn.
        ContainerFrame cf = this;
        // Polls the message board every 2.5 seconds
        msgs = new Thread(new Runnable(){
                public void run(){
                    while(true){
                        try{
                            // Sleeps first, so the first fetch happens 2.5 seconds after
                            // construction and later ones every 2.5 seconds plus the time the
                            // fetch takes.
                            Thread.sleep(2500);
                        }catch(Exception e){}
                        try {
                            URL fileUrl = new URL(url+"msgBoard.txt");
                            BufferedReader in = new BufferedReader(
                            new InputStreamReader(fileUrl.openStream()));
                            // The whole board text replaces the pane's content on each poll
                            // instead of being appended.
                            jTextPane1.setText(getMsgBoard(cf,in));
                            in.close();
                            // Scrolls to the end so the newest lines show; with an empty document
                            // the position is -1, setCaretPosition throws and the catch ignores
                            // it.
                            jTextPane1.setCaretPosition(jTextPane1.getDocument().getLength()-1);
                        } catch (Exception e) {}
                        
                        // Clears the pane when the fetched text contains "your browser" starting
                        // after its first two characters; indexOf > 1 ignores a match at position
                        // 0 or 1.
                        if(jTextPane1.getText().indexOf("your browser")>1){
                             jTextPane1.setText("");
                        }
                    }
                }
            });
        msgs.start();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jPanel4 = new JPanel();
        jPanel5 = new JPanel();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jButton1 = new JButton();
        jScrollPane2 = new JScrollPane();
        jTextPane1 = new JTextPane();

        // Closing the window exits the JVM, which also ends the board polling thread and the
        // stream thread, since neither loop checks for shutdown.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("DonyMusic - LiveTV");
        setBackground(new Color(153, 153, 153));
        // These zero bounds do not last: pack sizes the frame from the layouts below and
        // setLocationRelativeTo(null) then centres it.
        setBounds(new Rectangle(0, 0, 0, 0));
        setResizable(false);
        
         // Track number to title lookup, keyed by the number as a string because getTitle builds
         // its key with ""+tune; there are no entries for 0, 1, 2 or 6, and play(int) never draws
         // those numbers.
         HashMap<String,String> discsMap = new HashMap<>();
        discsMap.put("30","Reality Show");   
        discsMap.put("29","Political Lover");        
        discsMap.put("28","Where At");        
        discsMap.put("27","Music Fun");        
        discsMap.put("26","Bellissima");        
        discsMap.put("25","Business Wedding");        
        discsMap.put("24","Myfia");        
        discsMap.put("23","Raining Morning");        
        discsMap.put("22","Money Love");        
        discsMap.put("21","Happy Birthday");        
        discsMap.put("20","Scandal Card");        
        discsMap.put("19","Dancefloor");        
        discsMap.put("18","GigaStar");        
        discsMap.put("17","Who you trust");        
        discsMap.put("16","Cinema");        
        discsMap.put("15","Sexy");        
        discsMap.put("14","Conquer-V");        
        discsMap.put("13","Caress");        
        discsMap.put("12","Juicy");        
        discsMap.put("11","Looking around");        
        discsMap.put("10","Rising High");        
        discsMap.put("9","Love Attraction");        
        discsMap.put("8","Fun We Had");        
        discsMap.put("7","When?");        
        discsMap.put("5","Flirty");        
        discsMap.put("4","Kiss");        
        discsMap.put("3","Your Desire");        
        // Replaces the field's initial empty map; field initializers run before the constructor
        // body calls initComponents, so this map is the one that stays.
        discs = discsMap;

        // Greyed icons shown while back and forward are disabled; both start disabled, play(int)
        // enables forward on any start, and back is enabled only after a skip forward or a
        // finished track.
        jButton2.setDisabledIcon(new ImageIcon(getClass().getResource("/fennora/ui/backwarddsd.png"))); 
        jButton3.setDisabledIcon(new ImageIcon(getClass().getResource("/fennora/ui/playdsd.png"))); 
        jButton4.setDisabledIcon(new ImageIcon(getClass().getResource("/fennora/ui/forwarddsd.png"))); 
        jButton2.setEnabled(false);
        jButton4.setEnabled(false);
        
        // The frame's content pane is a JLabel showing the background image, and the main
        // GroupLayout is installed on it, so every panel is drawn over that image.
        this.jLabelBg = new JLabel();
        jLabelBg.setBackground(new Color(153, 153, 153));
        jLabelBg.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelBg.setIcon(new ImageIcon(getClass().getResource("/fennora/ui/background.png"))); // NOI18N
        jLabelBg.setAlignmentY(0.0F);
        jLabelBg.setIconTextGap(0);
        jLabelBg.setSize(440, 1050);
        
        // Must come before getContentPane() is used for the main layout, otherwise the layout
        // would be attached to the default content pane.
        this.setContentPane(jLabelBg);
        

        jPanel1.setBackground(new Color(51, 51, 51));
        jPanel1.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(0, 0, 153)));
        // Clicking the first video screen hands it and this frame to FullScreen.
        jPanel1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jPanel1MouseClicked(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Panels 1 and 2 have no children and serve as drawing surfaces; their preferred heights
        // of 138 and 130 come only from these gaps, and the main layout keeps them at preferred
        // height.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 138, Short.MAX_VALUE)
        );

        jPanel2.setBackground(new Color(51, 51, 51));
        jPanel2.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(0, 0, 153)));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 130, Short.MAX_VALUE)
        );

        // Side column with the logo on top, a one-pixel black divider (jLabel3) and the album
        // cover below; the main layout fixes its height at 280.
        jPanel3.setBackground(new Color(102, 102, 102));
        jPanel3.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(0, 0, 102)));
        jPanel3.setPreferredSize(new Dimension(104, 277));

        jLabel1.setBackground(new Color(51, 51, 255));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/fennora/ui/icon.jpg"))); // NOI18N
        jLabel1.setAlignmentY(0.0F);
        jLabel1.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(51, 0, 255)));
        jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel1.setIconTextGap(0);
        jLabel1.setMaximumSize(new Dimension(65, 65));
        jLabel1.setMinimumSize(new Dimension(65, 65));
        jLabel1.setPreferredSize(new Dimension(65, 65));
        jLabel1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });

        jLabel2.setBackground(new Color(0, 0, 255));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setIcon(new ImageIcon(getClass().getResource("/fennora/ui/alb3.jpg"))); // NOI18N
        jLabel2.setAlignmentY(0.0F);
        jLabel2.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(51, 0, 255)));
        jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel2.setIconTextGap(0);
        jLabel2.setMaximumSize(new Dimension(82, 187));
        jLabel2.setMinimumSize(new Dimension(82, 187));
        jLabel2.setPreferredSize(new Dimension(82, 187));
        jLabel2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel2MouseClicked(evt);
            }
        });

        jLabel3.setBackground(new Color(0, 0, 0));
        jLabel3.setAlignmentY(0.0F);
        jLabel3.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jLabel3.setIconTextGap(0);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(jLabel3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE)
                .addGap(4, 4, 4))
        );

        jPanel4.setBackground(new Color(102, 102, 102));
        jPanel4.setBorder(BorderFactory.createMatteBorder(3, 3, 3, 3, new Color(0, 0, 0)));
        jPanel4.setMaximumSize(new Dimension(32767555, 32767555));

        // Raised strip holding the back, play and forward buttons in that order, using JPanel's
        // default FlowLayout.
        jPanel5.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.lightGray, new Color(204, 204, 204), Color.darkGray, Color.gray));

        jButton2.setIcon(new ImageIcon(getClass().getResource("/fennora/ui/backwardpress.png"))); // NOI18N
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton2);

        jButton3.setIcon(new ImageIcon(getClass().getResource("/fennora/ui/playpress.png"))); // NOI18N
        jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton3);

        jButton4.setIcon(new ImageIcon(getClass().getResource("/fennora/ui/forwardpress.png"))); // NOI18N
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton4);

        // Shared status line for track titles, the webcam prompt and connection errors; fade
        // timers change its colors while text shows.
        jLabel4.setFont(new Font("Magneto", Font.BOLD, 12)); // NOI18N
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setAlignmentY(0.0F);
        jLabel4.setAutoscrolls(true);
        jLabel4.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel4.setIconTextGap(0);

        jLabel5.setFont(new Font("Magneto", Font.BOLD, 12)); // NOI18N
        jLabel5.setForeground(new Color(51, 51, 0));
        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel5.setText("Copyright: Sample Artist -- Alex Example");
        jLabel5.setAlignmentY(0.0F);
        jLabel5.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel5.setIconTextGap(0);
        jLabel5.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel5MouseClicked(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                        .addGap(0, 26, Short.MAX_VALUE)
                        .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(27, 27, 27))
                    .addGroup(Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                        .addGroup(jPanel4Layout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(jLabel5, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5)
                .addComponent(jLabel5))
        );

        jTextArea1.setColumns(15);
        jTextArea1.setRows(5);
        jScrollPane1.setViewportView(jTextArea1);

        jButton1.setBackground(new Color(0, 51, 255));
        jButton1.setText("Send");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jTextPane1.setBackground(new Color(204, 204, 204));
        jTextPane1.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(51, 0, 255)));
        jTextPane1.setFont(new Font("High Tower Text", Font.BOLD, 14)); // NOI18N
        jScrollPane2.setViewportView(jTextPane1);

        // Main layout from top to bottom: the two stacked screens beside the side column, the
        // player panel, a 118-pixel board pane, and the input area with a 35-pixel Send button.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane2)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel4, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jScrollPane1)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButton1)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 74, Short.MAX_VALUE))
                    .addComponent(jScrollPane1))
                .addContainerGap())
        );

        // pack computes the window size from these layouts; the placeholder drawing in the
        // constructor depends on the panel sizes it sets.
        pack();
        this.setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Handles Send: posting is attempted only when a default webcam is found, so without one the
     * label keeps the webcam prompt and the typed text stays in the input area.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        try {
            // Set first so that noConn, if reached, keeps this prompt instead of the connection
            // message; the label is cleared only after the webcam opens.
            jLabel4.setText("Connect Webcam to join FennoRa");
            if(Webcam.getDefault()!=null){
                FennoRa.webcam = Webcam.getDefault();
                try {
                    // The webcam is closed before its view size changes and reopened afterwards;
                    // errors from closing are ignored.
                    FennoRa.webcam.close();
                } catch (Exception e) {}
                Dimension[] sizes = FennoRa.webcam.getViewSizes();
                // Uses the last entry of the supported size list as the resolution.
                Dimension size = sizes[sizes.length - 1];
                try {
                    FennoRa.webcam.setViewSize(size);
                    if (!FennoRa.webcam.isOpen()) {
                        FennoRa.webcam.open();
                    }
                    jLabel4.setText("");
                } catch (Exception e) {
                }
                // A failure to size or open the webcam is ignored above, leaving the prompt in
                // jLabel4, and sending still goes ahead.
                String msg = this.jTextArea1.getText();
                // The host's local address becomes FennoRa.fanIp, which newMsg requires to be
                // non-empty and sends in the ip field.
                InetAddress localhost = InetAddress.getLocalHost();
                FennoRa.fanIp = localhost.getHostAddress().trim();
                // Each message gets a fixed sender prefix and ends with a carriage return, the
                // same line ending getMsgBoard uses when it joins board lines.
                newMsg(this,"Guest -- "+msg+"\r");
                this.jTextArea1.setText("");
            }
        } catch (Exception e) {
            // Reached when the address lookup or another step outside the inner catch blocks
            // throws.
            noConn();
        }
    }

    private void jButton4ActionPerformed(ActionEvent evt) {
        next();
    }

    private void jButton3ActionPerformed(ActionEvent evt) {
        // The play button is disabled while play() runs; play(int) enables it again at the end of
        // a start or in its catch block, and the playing flag makes later presses do nothing.
        if(!playing){
            jButton3.setEnabled(false);
            play();
        }
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        // Returns to prevUrl through play(2), then disables back here, so only one step back is
        // possible until a skip forward or a finished track enables it again.
        previous();
        jButton2.setEnabled(false);
    }

    private void jLabel1MouseClicked(MouseEvent evt) {
        try{
        // Opens the site in the default browser; failures, such as Desktop browsing not being
        // supported, are ignored.
        Desktop.getDesktop().browse(new URI("http://media-site.example"));
        }catch (Exception e){}
    }

    private void jLabel5MouseClicked(MouseEvent evt) {
        try{
        Desktop.getDesktop().browse(new URI("http://media-site.example/store.php"));        
        }catch(Exception e){}
    }

    private void jLabel2MouseClicked(MouseEvent evt) {
        try{
        Desktop.getDesktop().browse(new URI("http://media-site.example/store.php"));        
        }catch(Exception e){}
    }

    private void jPanel1MouseClicked(MouseEvent evt) {
        FullScreen screen = new FullScreen(jPanel1,this);
        screen.enterFullScreen();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Uses Nimbus when installed; otherwise the default look and feel stays and any
            // failure is only logged.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(ContainerFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ContainerFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ContainerFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ContainerFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Start the JavaFX runtime that plays the radio */
        javafx.application.Platform.startup(new Runnable() {
            // The task is empty; calling Platform.startup is what starts the JavaFX runtime that
            // Media and MediaPlayer in play(int) need, and it may be called only once per JVM.
            public void run() {
            }
        });

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The frame is built on the Swing event thread; its constructor has already
                // started the board polling thread.
                ContainerFrame cf = new ContainerFrame();
                cf.setVisible(true);
                // Feeds TV screen 1 with the fan's stream
                new Thread(new Runnable(){
                    public void run(){
                        while(true){
                            // Loops without pause while frames arrive and sleeps 2.5 seconds after
                            // each null, by which time imageP1 has redrawn the placeholder and
                            // retried the webcam.
                            BufferedImage bimg = FennoRa.getMyStream(cf);
                            cf.imageP1(bimg);
                            if(bimg==null){
                                try{
                                    Thread.sleep(2500);
                                }catch(Exception e){}
                            }
                        }
                    }
                }).start();
            }
        });
    }
    
    JLabel l1 = new JLabel();
    JLabel l2 = new JLabel();

    /**
     * Paints a frame on the first screen, scaled to the panel's current size, straight onto the
     * panel's Graphics, so the image stays only until Swing repaints the panel. A null frame
     * restores the placeholder through setTVScreen1, which also retries the webcam; drawing errors
     * are ignored.
     */
    public void imageP1(BufferedImage bimg){
        if(bimg!=null){
            try{
                Image scaledImage = bimg.getScaledInstance(jPanel1.getWidth(),jPanel1.getHeight(), Image.SCALE_SMOOTH);
                jPanel1.getGraphics().drawImage(scaledImage, 0, 0, null);
                
            }catch(Exception e){}
        }
        else{
            setTVScreen1();
        }
    }
    
    /**
     * Same as imageP1 for the second screen, except that a null frame only restores the
     * placeholder and does not touch the webcam.
     */
    public void imageP2(BufferedImage bimg){
        if(bimg!=null){
            try{
                Image scaledImage = bimg.getScaledInstance(jPanel2.getWidth(),jPanel2.getHeight(), Image.SCALE_SMOOTH);
                jPanel2.getGraphics().drawImage(scaledImage, 0, 0, null);
            }catch(Exception e){}
        }else{
            setTVScreen2();          
        }
    }
    
    /**
     * Skip forward: mode 1 stops the current player and keeps its URL as the back target.
     */
    public void next(){
        play(1);
    }
        
    public void play(){
        play(0);
    }
    
    /**
     * Starts a track: mode 0 first start, 1 skip forward, 2 step back, 3 end of track. Except for
     * a step back to a stored URL, the track is drawn from 0 to 30; a draw below 3, equal to 6 or
     * equal to the current number moves up 7 if under 24 and down 7 otherwise, so the result lies
     * in 3..30 and is never 6. With current track 25: draw 2 gives 9, draw 6 gives 13, draw 25
     * gives 18. Any exception resets playing, prevUrl and back, then calls noConn.
     */
    public void play(int mode){
        try{
            // Back: the old player is stopped and the back button disabled before prevUrl is
            // restored below.
            if(mode==2){
                jButton2.setEnabled(false);
                mp.stop();
            }
            
            if(mode==1){
                mp.stop();
                prevUrl = urlPlay;
                jButton2.setEnabled(true);
            }
            playing = true;
            
            jButton4.setEnabled(true);
            // On the first start urlPlay is empty, so this URL only supplies the number 25 for the
            // parse below; outside mode 2 it is then replaced by the drawn track.
            if(urlPlay.length()<=20){
                urlPlay = tunesUrl+"DonyMusic25.mp3";
            }
            
            // The track number is the text from two characters after the last 'i' up to the
            // four-character ".mp3" suffix, so a name ending "ic25.mp3" gives 25; a non-numeric
            // result throws into the catch block.
            int idx = Integer.parseInt(urlPlay.substring(urlPlay.lastIndexOf('i')+2,urlPlay.length()-4));
            // nextInt(31) draws from 0 to 30 inclusive.
            int ix = new Random().nextInt(31);
            if(ix<3 || ix == idx || ix == 6){
                ix = ix<24 ? ix+7 : ix-7;
            }
            
            // Step back plays prevUrl if one is stored, else the drawn track, and clears prevUrl
            // so a second back press has nothing stored to return to.
            if(mode!=2){
                urlPlay = tunesUrl+"DonyMusic"+ix+".mp3";
            }
            else{
                urlPlay = prevUrl;
                if(prevUrl.compareTo("")==0){
                   urlPlay = tunesUrl+"DonyMusic"+ix+".mp3";
                }
                prevUrl = "";
            }
            
            // Media takes the URL string directly; an invalid URL throws here and ends in the
            // catch block.
            Media m = new Media(urlPlay);
            mp = new MediaPlayer(m);
            mp.setVolume(1.0);
            mp.seek(Duration.ZERO);
                        
            // Parses the number of the URL actually chosen, which on a step back can differ from
            // the draw; a number below 3 or equal to 6 starts a nested skip forward, and this call
            // then carries on.
            idx = Integer.parseInt(urlPlay.substring(urlPlay.lastIndexOf('i')+2,urlPlay.length()-4));
            if(idx<3 || idx == 6){
                next();
            }
                        
            // Shows title and album, e.g. track 14 gives the title stored under "14" and the album
            // name stored under "20".
            jLabel4.setText(getTitle(idx)+" --  "+getAlbum(idx));
            // Fades the title out over 255 ticks of 20 ms, then clears the label and restores full
            // opacity for the next text.
            fadeTimer = new Timer(20, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent ae) {
                    
                    jLabel4.setForeground(new Color(0,0,0,alpha--));
                    jLabel4.setBackground(new Color(255,255,255,alpha));
                    if(alpha ==  0){
                        fadeTimer.stop();
                        jLabel4.setText("");
                        alpha = 255;
                        jLabel4.setForeground(new Color(0,0,0,alpha));
                        jLabel4.setBackground(new Color(255,255,255,alpha));
                    }     
                }
            });  
            fadeTimer.start(); 
            // Runs on the JavaFX application thread when the track ends: its URL becomes the back
            // target and play(3) draws the next track without stopping a player.
            mp.setOnEndOfMedia(new Runnable(){
                    public void run(){
                        prevUrl = urlPlay;
                        jButton2.setEnabled(true);
                        play(3);
                    }
                }
            );
            mp.play();
            // Enables the play button again after its handler disabled it; the playing flag still
            // keeps presses from restarting playback.
            jButton3.setEnabled(true);
            
        }catch (Exception e){
            // Leaves a state where the play button can try again and back has no stored target.
            playing = false;
            prevUrl = "";
            jButton2.setEnabled(false);
            jButton3.setEnabled(true);
            noConn();
        }
    }
    
    public void previous(){
        // Step back to prevUrl, or to a drawn track when none is stored.
        play(2);
    }
    
    /**
     * Shows an error in jLabel4 and fades it out: the webcam prompt set by the Send handler is
     * kept, any other current text gives way to the connection message. The new timer replaces
     * fadeTimer and shares alpha with any fade still running.
     */
    public void noConn(){
        String msg = "Connect Webcam to join FennoRa";
        if(jLabel4.getText().compareTo(msg)!=0){
            msg = "You need a good connection...";
        }
        jLabel4.setText(msg);
        fadeTimer = new Timer(20, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                
                jLabel4.setForeground(new Color(0,0,0,alpha--));
                jLabel4.setBackground(new Color(255,255,255,alpha));
                if(alpha == 0){
                    fadeTimer.stop();
                    jLabel4.setText("");
                    alpha = 255;
                    jLabel4.setForeground(new Color(0,0,0,alpha));
                    jLabel4.setBackground(new Color(255,255,255,alpha));
                }     
            }
        });  
        fadeTimer.start();              
    }
    
    /**
     * Track titles keyed by the number as a string; initComponents replaces this map with the
     * filled one.
     */
    HashMap<String,String> discs = new HashMap<>();
    
    /**
     * Returns null for a number without an entry, which string concatenation in play(int) would
     * show as "null".
     */
    public String getTitle(int tune){
        return discs.get(""+tune);
    }
    
    /**
     * Maps a track number to an album range and, as a side effect, swaps the cover in jLabel2: 21
     * to 30 use the title stored under "30" as the album name, 11 to 20 the one under "20", 3 to
     * 10 the one under "10", and anything else a fixed name with the cover left unchanged.
     */
    public String getAlbum(int tune){
        if(tune>20 && tune <=30){
            jLabel2.setIcon(new ImageIcon(getClass().getResource("/fennora/ui/alb3.jpg"))); // NOI18N
            return discs.get("30");            
        }else if(tune>10 && tune <=20){
            jLabel2.setIcon(new ImageIcon(getClass().getResource("/fennora/ui/alb2.jpg"))); // NOI18N
            return discs.get("20");
        }else if(tune>2 && tune<=10){
            jLabel2.setIcon(new ImageIcon(getClass().getResource("/fennora/ui/alb1.jpg"))); // NOI18N           
            return discs.get("10");            
        }else{
            return "DonyMusic";
        }
    }
    
    /**
     * Reads the whole response, ending each line with a carriage return; on a read error it calls
     * noConn and returns the lines read so far. It closes the reader itself, and the polling
     * thread closes it again afterwards.
     */
    public static String getMsgBoard(ContainerFrame cf,BufferedReader in){
        String inputLine;
        String fileTxt="";
        try{
            while ((inputLine = in.readLine()) != null){
                fileTxt += inputLine+"\r";
            }
            in.close();
            }catch(Exception e){
                cf.noConn();
            }                
        return fileTxt;
    }
    
    /**
     * Posts a message as multipart/form-data with four text parts: tvFans and newMsg set to "on",
     * msg with the text and ip with FennoRa.fanIp. An empty fanIp skips sending and goes straight
     * to noConn, as does any I/O failure, including an error status for which getInputStream
     * throws; the response body is never read.
     */
    public static void newMsg(ContainerFrame cf,String msg) {
        try{
            if(FennoRa.fanIp.compareTo("")==0){
                throw new Exception();
            }
        String charset = "UTF-8";
        String tvFans = "on";
        String newMsg = "on";
        // The boundary is the current time in milliseconds written in hex, so it differs between
        // calls made in different milliseconds.
        String boundary = Long.toHexString(System.currentTimeMillis());
        String CRLF = "\r\n"; // Line separator required by multipart/form-data.
        
            URLConnection connection = new URL(url+"msg.php").openConnection();
            // setDoOutput makes the connection send a body, which on an HTTP URL turns the request
            // into a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream output = connection.getOutputStream();
            // With autoflush, PrintWriter flushes only on println, printf and format, so each part
            // below ends with an explicit flush after append.
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, charset), true);
            // Send normal param.
           
            // tvFans.
            writer.append("--" + boundary).append(CRLF);
            writer.append("Content-Disposition: form-data; name=\"tvFans\"").append(CRLF);
            writer.append("Content-Type: text/plain; charset=" + charset).append(CRLF);
            writer.append(CRLF).append(tvFans).append(CRLF).flush();
            
            // msg.
            writer.append("--" + boundary).append(CRLF);
            writer.append("Content-Disposition: form-data; name=\"msg\"").append(CRLF);
            writer.append("Content-Type: text/plain; charset=" + charset).append(CRLF);
            writer.append(CRLF).append(msg).append(CRLF).flush();

            // newMsg.
            writer.append("--" + boundary).append(CRLF);
            writer.append("Content-Disposition: form-data; name=\"newMsg\"").append(CRLF);
            writer.append("Content-Type: text/plain; charset=" + charset).append(CRLF);
            writer.append(CRLF).append(newMsg).append(CRLF).flush();
            
            // ipAddr.
            writer.append("--" + boundary).append(CRLF);
            writer.append("Content-Disposition: form-data; name=\"ip\"").append(CRLF);
            writer.append("Content-Type: text/plain; charset=" + charset).append(CRLF);
            writer.append(CRLF).append(FennoRa.fanIp).append(CRLF).flush();

            // End of multipart/form-data.
            writer.append("--" + boundary + "--").append(CRLF).flush();
        // Request is lazily fired whenever you need to obtain info about response.
            InputStream inputStream = connection.getInputStream();
            ((HttpURLConnection) connection).getResponseCode();
            // getInputStream above sends the request and waits for the response; the status code
            // is fetched but not checked.
            inputStream.close();
            connection = null;
        }catch(Exception e){
            cf.noConn();
        }
   }
    
    /**
     * Paints the first screen's placeholder, read from a path relative to the working directory,
     * then makes Webcam.getDefault() the shared FennoRa.webcam, opening it at the last listed size
     * if closed. Without a webcam the call on null throws and FennoRa.webcam is set to null; if
     * the image cannot be read, the webcam step is skipped.
     */
    public  void setTVScreen1(){
        try{
            File imgFile = new File("lib/FennoRa/DonyScreen.jpg");
            
            ImageIcon icon = new ImageIcon(ImageIO.read(imgFile));
            Image scaledImage = icon.getImage().getScaledInstance(jPanel1.getWidth(), jPanel1.getHeight(), Image.SCALE_SMOOTH);
            jPanel1.getGraphics().drawImage(scaledImage, 0, 0, null);
            
            try{    
                FennoRa.webcam = Webcam.getDefault();
                Dimension[] sizes = FennoRa.webcam.getViewSizes();
                Dimension size = sizes[sizes.length - 1];
                if(!FennoRa.webcam.isOpen()){
                    FennoRa.webcam.setViewSize(size);
                    FennoRa.webcam.open();
                }         
            }catch(Exception e){
                FennoRa.webcam = null;
            }    
         }catch (Exception e){}
        
    }
    
    /**
     * Paints the second screen's placeholder from a working-directory path; a missing or
     * unreadable file leaves the panel as it is.
     */
    public  void setTVScreen2(){
        try{
            File imgFile = new File("lib/FennoRa/publicScreen.jpg");
                       
            ImageIcon icon = new ImageIcon(ImageIO.read(imgFile));
            Image scaledImage = icon.getImage().getScaledInstance(jPanel2.getWidth(), jPanel2.getHeight(), Image.SCALE_SMOOTH);
            jPanel2.getGraphics().drawImage(scaledImage, 0, 0, null);
            
        }catch(Exception e){}
    }
    
    
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    public JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTextArea jTextArea1;
    public JTextPane jTextPane1;
    private JLabel jLabelBg;
    // End of variables declaration//GEN-END:variables
}
