/*
 * Runs a five-card draw poker game with two jokers on a full-screen canvas. Cards are the numbers
 * 1..54, used as indexes into the static ranks and suits tables, and playerCards holds the five
 * dealt numbers. The fire key alternates between two steps. deal takes the bet and fills the hand;
 * changeCards then replaces the unheld cards and evaluateHand scores the hand, pays credit and
 * highlights a pay-table row. Each step sleeps and repaints on the calling thread to animate the
 * cards, and the running flag makes keyPressed ignore game keys meanwhile. Number keys set the bet
 * between hands, and the soft keys hand the credit back to DoubleJoker.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PokerCanvas extends FullCanvas {

    private Sound lowTone = new Sound(2093, 50);
    private Sound highTone = new Sound(4186, 50);
    /**
     * Plays a tick as each card is dealt and on each sort pass, and the win clip from
     * evaluateHand.
     */
    private SoundPlayer sounds = new SoundPlayer();
    private static Image background;
    private static Image selBackground;
    private static Image reverseSide;
    private static Image red;
    private static Image selGreen;
    private static Image selRed;
    private static Image icon1;
    private static Image icon2;
    private static Image icon3;
    private static Image icon4;
    private static Image joker;
    private int screenWidth;
    private int screenHeight;
    private int cWidth;
    private int cHeight;
    private int slotNum; // index of currently selected card
    /**
     * Ranges 1..5 and is set only by the number keys; deal subtracts it and payouts multiply it.
     */
    private int bet;
    /**
     * Win of the last evaluated hand, shown as PAID; deal puts it back to 0.
     */
    private int paid;
    /**
     * Rows count from the top: 1 for a natural royal flush down to 10 for two pair.
     */
    private int sel;   // highlighted row of the pay table, 0 for none
    /**
     * True while a deal, draw or evaluation is animating; keyPressed then ignores every key except
     * the soft keys.
     */
    private boolean running;
    /**
     * True from deal until the fire key starts the draw. While it is true the arrows move and hold
     * cards, and the bet keys do nothing. changeCards clears it again even though the cards stay
     * face up.
     */
    private boolean playerCardsVisible;
    /**
     * Card numbers 1..54 per slot; 0 marks an empty slot and -1 a slot awaiting its replacement,
     * and paint shows the card back for both.
     */
    private int[] playerCards = {0, 0, 0, 0, 0};
    private int[] slotOffsets = {7, 17, 27, 36, 46, 56, 66, 75, 85};
    /**
     * Hold flag per slot, read by changeCards and cleared at the end of evaluateHand.
     */
    private boolean[] holds = {false, false, false, false, false};
    /**
     * Slot i is drawn at x = 9 + 32*i, so slot 4 starts at x = 137.
     */
    private static int playerCardsX = 9;
    private static int playerCardsY = 108;
    /**
     * Balance in dollars, written to DoubleJoker.sum when the player leaves the game.
     */
    int credit;
    private String mess = "";
    private DoubleJoker mid;
    private Random r = new Random();
    /**
     * Turns every tick and win sound on or off; the constructor sets it to true.
     */
    boolean sound;
    private final long interval = 70000;
    private Font font;
    /**
     * Rank per card number 0..54: 2..13 for pip and face cards, 14 for an ace, or 1 for an ace in
     * an A-5-4-3-2 straight, and 20 for a joker. deal and changeCards reset the aces to 14 because
     * this shared table is changed in place.
     */
    private static int[] ranks = new int[55];
    /**
     * Suit 1..4 per card number; each block of 13 numbers shares one suit.
     */
    private static int[] suits = new int[55];
    /**
     * Cards dealt in the current hand, stored in order from index 1 up; the first 0 ends the list,
     * and index 0 is never written.
     */
    private static int[] used = new int[55];

    /**
     * Advances the loading gauge by one step after the font, after each of the eleven images and
     * after the tables, so 13 steps in all.
     */
    PokerCanvas(DoubleJoker mid, Gauge g) {
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setValue(g.getValue() + 1);
        try {

            selRed = Image.createImage("/selectedRedButton.png");
            g.setValue(g.getValue() + 1);
            selGreen = Image.createImage("/selectedGreenButton.png");
            g.setValue(g.getValue() + 1);
            background = Image.createImage("/background.png");
            g.setValue(g.getValue() + 1);
            selBackground = Image.createImage("/selectedBackground.png");
            g.setValue(g.getValue() + 1);
            icon1 = Image.createImage("/1.png");
            g.setValue(g.getValue() + 1);
            icon2 = Image.createImage("/2.png");
            g.setValue(g.getValue() + 1);
            icon3 = Image.createImage("/3.png");
            g.setValue(g.getValue() + 1);
            icon4 = Image.createImage("/4.png");
            g.setValue(g.getValue() + 1);
            reverseSide = Image.createImage("/back.png");
            g.setValue(g.getValue() + 1);
            red = Image.createImage("/redButton.png");
            g.setValue(g.getValue() + 1);
            joker = Image.createImage("/joker.png");
            g.setValue(g.getValue() + 1);

            // Number 0 is an empty slot with rank 0, so it sorts below every real card.
            ranks[0] = 0;

            // The aces are numbers 1, 14, 27 and 40 and start high at rank 14.
            ranks[1] = 14;
            suits[1] = 1;

            ranks[14] = 14;
            suits[14] = 2;

            ranks[27] = 14;
            suits[27] = 3;

            ranks[40] = 14;
            suits[40] = 4;

            // Jokers 53 and 54 get rank 20, above every natural rank. sort therefore puts them
            // first, and evaluateHand treats any rank above 15 as a joker.
            ranks[53] = 20;
            ranks[54] = 20;
            suits[53] = 1;
            suits[54] = 4;

            // Fills ranks 2..13 in each suit block; for example i = 12 gives number 25 = 12 + 13
            // as rank 12 in suit 2.
            for (int i = 2; i < 14; i++) {
                ranks[i] = i;
                suits[i] = 1;
                ranks[i + 13] = i;
                suits[i + 13] = 2;
                ranks[i + 26] = i;
                suits[i + 26] = 3;
                ranks[i + 39] = i;
                suits[i + 39] = 4;
            }
            g.setValue(g.getValue() + 1);
        } catch (NullPointerException npe) {
        } catch (IOException e) {
        }

        sound = true;
        this.mid = mid;
        screenWidth = getWidth();
        screenHeight = getHeight();
        // card size is taken from the card back image
        cWidth = reverseSide.getWidth();
        cHeight = reverseSide.getHeight();
        bet = 1;
        slotNum = 0;
    }

    /**
     * Starts a session with credit c and all five slots face down; bet and holds keep their
     * values.
     */
    public void init(int c) {
        System.out.println("inside init()");
        credit = c;
        slotNum = 0;
        sel = 0;
        paid = 0;
        playerCards[4] = 0;
        playerCards[3] = 0;
        playerCards[2] = 0;
        playerCards[1] = 0;
        playerCards[0] = 0;
    }

    public void paint(Graphics g) {
        g.setFont(font);
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);

        for (int i = 0; i < 5; i++) {
            if (playerCards[i] > 0) {
                drawCard(playerCards[i], playerCardsX + 32 * i, playerCardsY, g);
            } else {
                g.drawImage(reverseSide, playerCardsX + 32 * i, playerCardsY, Graphics.TOP | Graphics.LEFT);
            }
        }

        g.setColor(0, 0, 0);
        // Draws a hold button centred 15 px right of each card and 53 px below its top. It is red
        // when held, selected red when held and selected, selected green when only selected, and
        // absent otherwise.
        for (int i = 0; i < 5; i++) {
            if (holds[i]) {
                if (slotNum == i) {
                    g.drawImage(selRed, playerCardsX + 15 + 32 * i, playerCardsY + 53, Graphics.HCENTER | Graphics.TOP);
                } else {
                    g.drawImage(red, playerCardsX + 15 + 32 * i, playerCardsY + 53, Graphics.HCENTER | Graphics.TOP);
                }
            } else {
                if (slotNum == i) {
                    g.drawImage(selGreen, playerCardsX + 15 + 32 * i, playerCardsY + 53, Graphics.HCENTER | Graphics.TOP);
                }
            }
        }

        // Copies a 9 px high strip of the highlighted pay-table image over the plain one. For
        // example, sel = 8 clips y = 7 + 7*9 = 70. The clip is then reset to the full screen so
        // the labels are not cut off.
        if (sel > 0) {
            g.setClip(5, 7 + (sel - 1) * 9, 166, 9);
            g.drawImage(selBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, screenWidth, screenHeight);
        }

        // draw credit label
        g.setFont(font);
        g.setColor(0, 51, 0);
        g.drawString("PAID:" + paid, screenWidth - 8, screenHeight - 6, Graphics.RIGHT | Graphics.BOTTOM);
        g.drawString("$" + credit, 9, screenHeight - 6, Graphics.LEFT | Graphics.BOTTOM);
        // Centres the BET label by starting it half its text width left of the screen middle.
        g.drawString("BET:" + bet, screenWidth / 2 - font.stringWidth("BET:" + bet) / 2, screenHeight - 6, Graphics.LEFT | Graphics.BOTTOM);
    }

    /**
     * Chooses the suit picture by number block: 1..13 and 14..26 in black, 27..39 and 40..52 in
     * red, and the joker picture for 53 (red) and 54 (black). The rank letter goes at the top left
     * and again at the bottom right.
     */
    private void drawCard(int index, int x, int y, Graphics g) {
        if (index < 14) {
            g.drawImage(icon1, x + cWidth / 2, y + cHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            g.setColor(0, 0, 0);
        } else if (index < 27) {
            g.drawImage(icon2, x + cWidth / 2, y + cHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            g.setColor(0, 0, 0);
        } else if (index < 40) {
            g.drawImage(icon3, x + cWidth / 2, y + cHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            g.setColor(255, 0, 0);
        } else if (index < 53) {
            g.drawImage(icon4, x + cWidth / 2, y + cHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            g.setColor(255, 0, 0);
        } else {
            g.drawImage(joker, x + cWidth / 2, y + cHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            if (index == 54) {
                g.setColor(0, 0, 0);
            } else {
                g.setColor(0xFF0000);
            }
        }
        g.setFont(font);
        // Rank 1 and rank 14 both print A. The jokers' rank 20 prints J like a jack, 10 starts 1
        // px further left to fit two digits, and rank 0 prints nothing.
        switch (ranks[index]) {
            case 1:
            case 14:
                g.drawString("A", x + 2, y + 2, Graphics.LEFT | Graphics.TOP);
                g.drawString("A", x + cWidth - 1, y + cHeight, Graphics.BOTTOM | Graphics.RIGHT);
                break;
            case 10:
                g.drawString("10", x + 1, y + 2, Graphics.LEFT | Graphics.TOP);
                g.drawString("10", x + cWidth - 1, y + cHeight, Graphics.BOTTOM | Graphics.RIGHT);
                break;
            case 11:
            case 20:
                g.drawString("J", x + 2, y + 2, Graphics.LEFT | Graphics.TOP);
                g.drawString("J", x + cWidth - 1, y + cHeight, Graphics.BOTTOM | Graphics.RIGHT);
                break;
            case 12:
                g.drawString("Q", x + 2, y + 2, Graphics.LEFT | Graphics.TOP);
                g.drawString("Q", x + cWidth - 1, y + cHeight, Graphics.BOTTOM | Graphics.RIGHT);
                break;
            case 13:
                g.drawString("K", x + 2, y + 2, Graphics.LEFT | Graphics.TOP);
                g.drawString("K", x + cWidth - 1, y + cHeight, Graphics.BOTTOM | Graphics.RIGHT);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                g.drawString("" + ranks[index], x + 2, y + 2, Graphics.LEFT | Graphics.TOP);
                g.drawString("" + ranks[index], x + cWidth - 1, y + cHeight, Graphics.BOTTOM | Graphics.RIGHT);
                break;
            default:
                break;
        }
    }

    /**
     * The soft keys are handled before the running check, so that flag does not stop them saving
     * the balance and returning to the main list.
     */
    protected void keyPressed(int code) {
        // send player back to main menu
        if (code == -6 || code == -7) {
            DoubleJoker.sum = credit;
            mid.saveBalance();
            mid.currentDisplayable = mid.mainList;
            mid.display.setCurrent(mid.currentDisplayable);
        }

        if (running) {
            return;
        } // not running -- take input

        // The fire key draws and scores when a hand is waiting, and deals a new hand otherwise.
        if (code == -5) {//FIRE

            if (playerCardsVisible) {
                changeCards();
                evaluateHand(playerCards);
            } else {
                deal();
            }
        }

        // A bet key also turns all five slots face down, so the table shows an empty hand with the
        // new bet.
        if (!playerCardsVisible && code == KEY_NUM1) {
            playerCards[4] = 0;
            playerCards[3] = 0;
            playerCards[2] = 0;
            playerCards[1] = 0;
            playerCards[0] = 0;
            bet = 1;
            repaint();
            serviceRepaints();
        }
        if (!playerCardsVisible && code == KEY_NUM2) {
            playerCards[4] = 0;
            playerCards[3] = 0;
            playerCards[2] = 0;
            playerCards[1] = 0;
            playerCards[0] = 0;
            bet = 2;
            repaint();
            serviceRepaints();
        }
        if (!playerCardsVisible && code == KEY_NUM3) {
            playerCards[4] = 0;
            playerCards[3] = 0;
            playerCards[2] = 0;
            playerCards[1] = 0;
            playerCards[0] = 0;
            bet = 3;
            repaint();
            serviceRepaints();
        }
        if (!playerCardsVisible && code == KEY_NUM4) {
            playerCards[4] = 0;
            playerCards[3] = 0;
            playerCards[2] = 0;
            playerCards[1] = 0;
            playerCards[0] = 0;
            bet = 4;
            repaint();
            serviceRepaints();
        }
        if (!playerCardsVisible && code == KEY_NUM5) {
            playerCards[4] = 0;
            playerCards[3] = 0;
            playerCards[2] = 0;
            playerCards[1] = 0;
            playerCards[0] = 0;
            bet = 5;
            repaint();
            serviceRepaints();
        }

        // Holding and moving the selection only apply while a dealt hand waits for its draw.
        if (!playerCardsVisible) {
            return;
        }

        // cards lie side by side: up/down toggles the hold, left/right moves the selection
        if (getGameAction(code) == UP || getGameAction(code) == DOWN) {
            toggleHold(slotNum);
        } else if (getGameAction(code) == RIGHT) {
            if (slotNum < 4) {
                slotNum++;
            }

            // draw screen
            repaint();
            serviceRepaints();

        } else if (getGameAction(code) == LEFT) {
            if (slotNum > 0) {
                slotNum--;
            }

            // draw screen
            repaint();
            serviceRepaints();
        }
    }

    /**
     * Returns without dealing when credit is below the bet. Otherwise it deals five cards from a
     * fresh deck with a 500 ms pause and a repaint per card, then sorts the hand highest rank
     * first.
     */
    private void deal() {
        // no deal while the credit is below the bet
        if (credit < bet) {
            return;
        }
        // take the bet
        credit = credit - bet;
        // aces count high again
        ranks[40] = 14;
        ranks[27] = 14;
        ranks[14] = 14;
        ranks[1] = 14;
        // Raised before the first sleep so keyPressed ignores game keys for the whole animation.
        running = true;
        playerCardsVisible = true;
        paid = 0;
        sel = 0;
        // Empties the dealt list so every one of the 54 cards can come up again.
        for (int i = 0; i < 55; i++) {
            used[i] = 0;
        }
        System.out.println("Move");
        playerCards[4] = 0;
        playerCards[3] = 0;
        playerCards[2] = 0;
        playerCards[1] = 0;
        playerCards[0] = 0;
        repaint();
        serviceRepaints();

        try {
            Thread.sleep(500);
        } catch (InterruptedException ie) {
        }

        for (int i = 0; i < 5; i++) {
            playerCards[i] = nextCard();

            try {
                Thread.sleep(500);
            } catch (InterruptedException ie) {
            }
            // draw screen
            repaint();
            serviceRepaints();
        }

        // sort playerCards
        sort(playerCards);
        // A-5-4-3-2: the ace counts low
        if (ranks[playerCards[0]] == 14 && ranks[playerCards[1]] == 5 && ranks[playerCards[2]] == 4 && ranks[playerCards[3]] == 3 && ranks[playerCards[4]] == 2) {
            // Changes the shared rank of that card number to 1. The resort then moves the ace to
            // the end (5,4,3,2,A), so the straight tests see a run from 5 down to 1.
            ranks[playerCards[0]] = 1;
            sort(playerCards);
        }

        try {
            Thread.sleep(500);
        } catch (InterruptedException ie) {
        }
        repaint();
        serviceRepaints();

        running = false;
    }

    /**
     * Replaces each unheld card with a new one and resorts the hand. Clearing playerCardsVisible
     * makes the next fire key deal a fresh hand.
     */
    private void changeCards() {
        running = true;
        playerCardsVisible = false;
        System.out.println("ChangeCard");
        for (int i = 0; i < 5; i++) {
            // Held cards keep their numbers. used still lists the five dealt cards, so a
            // replacement never repeats any card seen this hand.
            if (!holds[i]) {
                // show the card back before dealing the replacement
                playerCards[i] = -1;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                }
                repaint();
                serviceRepaints();
                playerCards[i] = nextCard();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                }
                repaint();
                serviceRepaints();
            }
        }
        // an ace held from a low straight at the deal counts high again
        ranks[40] = 14;
        ranks[27] = 14;
        ranks[14] = 14;
        ranks[1] = 14;
        sort(playerCards);
        // A-5-4-3-2, possibly with jokers: the ace counts low, a joker stays wild
        if ((ranks[playerCards[0]] == 14 || ranks[playerCards[0]] == 20) && (ranks[playerCards[1]] == 5 || ranks[playerCards[1]] == 20)
                && ranks[playerCards[2]] == 4 && ranks[playerCards[3]] == 3 && ranks[playerCards[4]] == 2) {
            // Only an ace in slot 0 is lowered. A joker there keeps rank 20, so joker,5,4,3,2
            // keeps that order after the resort.
            if (ranks[playerCards[0]] == 14) {
                ranks[playerCards[0]] = 1;
            }
            sort(playerCards);
        }

        try {
            Thread.sleep(500);
        } catch (InterruptedException ie) {
        }
        repaint();
        serviceRepaints();

        running = false;
    }

    /**
     * Exchange sort by rank, highest first, so equal ranks end up side by side. Ties come out in
     * no set order. Each outer pass ticks, waits 50 ms and repaints, which gives five animation
     * frames. Example: ranks 5,14,5,20,2 become 20,14,5,5,2.
     */
    private void sort(int[] cards) {
        // sorting by rank, highest first
        for (int i = 0; i < 5; i++) {
            for (int j = i + 1; j < 5; j++) {
                if (ranks[cards[i]] < ranks[cards[j]]) {
                    int t = cards[i];
                    cards[i] = cards[j];
                    cards[j] = t;
                }
            }
            if (sound) {
                sounds.playTickSound();
            }

            try {
                Thread.sleep(50);
            } catch (InterruptedException ie) {
            }
            // draw screen
            repaint();
            serviceRepaints();
        }
    }

    /**
     * Draws 1..54 and scans the dealt list; on a repeat it draws again and restarts the scan at
     * index 1. Example: with used = 12, 40 and a draw of 40, the match at index 2 resets i, a
     * redraw of 7 scans both entries again and is stored at index 3. A hand uses at most 10
     * entries.
     */
    private int nextCard() {
        int card = 0;
        int i = 1;
        // Gives 1..54.
        card = r.nextInt(54) + 1;
        // draw again and rescan when the card was already dealt
        while (used[i] != 0) {
            if (used[i] == card) {
                i = 0;
                card = r.nextInt(54) + 1;
            }
            i++;
        }
        used[i] = card;
        System.out.println("k=" + card);
        //sound
        if (sound) {
            sounds.playTickSound();
        }
        try {
            Thread.sleep(50);
        } catch (InterruptedException ie) {
        }
        return card;
    }

    /**
     * Reached only from the up or down keys while a dealt hand waits for its draw.
     */
    private void toggleHold(int n) {
        holds[n] = !holds[n];
        repaint();
        serviceRepaints();
    }

     /**
      * Redraws the whole screen each time the canvas is shown again, such as on return from the
      * main list.
      */
     protected void showNotify() {
        repaint();
        serviceRepaints();
    }
    
    /**
     * Expects the hand sorted highest rank first, so equal ranks are neighbours and jokers sit in
     * slots 0 and 1. Each test compares neighbours and lets a rank above 15 fill a gap. Tests run
     * from the best hand down and the first match wins; hand 0 pays nothing. Then it pays bet
     * times the multiplier, highlights the row and clears the holds.
     */
    private void evaluateHand(int[] cards){	
	int hand=0;
	running = true;
        //Check for natural royal flush first 10, J, Q, K, A 
        if (ranks[cards[0]]==14 && ranks[cards[1]]==13 && ranks[cards[2]]==12 
	 && ranks[cards[3]]==11 && ranks[cards[4]]==10 && suits[cards[0]]==suits[cards[1]] 
	 && suits[cards[1]]==suits[cards[2]] && suits[cards[2]]==suits[cards[3]] 
         && suits[cards[3]]==suits[cards[4]]) {
            hand = 10;  //natural royal flush
	    System.out.println("Natural Royal Flush: A, K, Q, J, 10 all of same suit");
        }
	//Royal flush with a joker
	else if (ranks[cards[0]]>15 && suits[cards[4]]==suits[cards[3]] && suits[cards[3]]==suits[cards[2]] 
	 && (suits[cards[3]]==suits[cards[1]] || ranks[cards[1]]>15) && ranks[cards[1]]>9 && ranks[cards[2]]>9 
	 && ranks[cards[3]]>9 && ranks[cards[4]]>9){
	    hand = 9; 
	    System.out.println("Royal Flush: A, K, Q, J, 10 all of same suit");
	} 
        else if (ranks[cards[0]]>15 && ranks[cards[4]]==ranks[cards[3]] && ranks[cards[4]]==ranks[cards[2]] 
	 && (ranks[cards[4]]==ranks[cards[1]] || ranks[cards[1]]>15)) {
            hand = 8;  //5 kind
		System.out.println("Five of a Kind");
        }
       //Straight Flush
        else if (suits[cards[4]]==suits[cards[3]] && suits[cards[4]]==suits[cards[2]] & (suits[cards[4]]==suits[cards[1]] || ranks[cards[1]]>15) 
	 && (suits[cards[4]]==suits[cards[0]] || ranks[cards[0]]>15) && (ranks[cards[3]]<ranks[cards[4]]+5) && (ranks[cards[2]]<ranks[cards[4]]+5) 
	 && (ranks[cards[1]]<ranks[cards[4]]+5 || ranks[cards[1]]>15) && (ranks[cards[0]]<ranks[cards[4]]+5 || ranks[cards[0]]>15)){
            hand = 7;  
   	    System.out.println("Straight Flush: Five cards of the same suit in sequence");
	}
        //4OAK
        else if ((ranks[cards[1]]==ranks[cards[2]] || ranks[cards[1]]>15) && ranks[cards[2]]==ranks[cards[3]] && (ranks[cards[0]]>15 || (ranks[cards[4]]==ranks[cards[3]] || ranks[cards[0]]==ranks[cards[1]]))
	 || ranks[cards[0]]>15 && ranks[cards[3]]==ranks[cards[4]] && (ranks[cards[2]]==ranks[cards[3]] || ranks[cards[1]]>15)) {
            hand = 6;  //four of a kind
	    System.out.println("4 of a Kind: Four cards of the same rank");
        }
	//FH
        else if (((ranks[cards[0]]==ranks[cards[1]] || ranks[cards[0]]>15) && ranks[cards[3]]==ranks[cards[4]] && (ranks[cards[1]]==ranks[cards[2]] || ranks[cards[1]]>15 || ranks[cards[2]]==ranks[cards[3]]))) {
            hand = 5;  //full house
            System.out.println("Full House: 3 of a Kind and a Pair");
        }
	//Flush
	else if (suits[cards[4]]==suits[cards[3]] && suits[cards[4]]==suits[cards[2]] && (suits[cards[4]]==suits[cards[1]] || ranks[cards[1]]>15) 
	 && (suits[cards[4]]==suits[cards[0]] || ranks[cards[0]]>15)){
            hand = 4;  //flush
	    System.out.println("Flush: Five cards of the same suit ");
	}
        //not a straight
	else if (((ranks[cards[0]]>=ranks[cards[4]]+5) && (ranks[cards[0]]<=15)) 
	 || ((ranks[cards[1]]>=ranks[cards[4]]+5 || ranks[cards[1]]>=ranks[cards[0]]) && (ranks[cards[1]]<=15)) || (ranks[cards[2]]>=ranks[cards[4]]+5) 
	 || (ranks[cards[2]]>=ranks[cards[1]]) || (ranks[cards[3]]>=ranks[cards[4]]+5) || (ranks[cards[3]]>=ranks[cards[2]]) || ranks[cards[3]]<=ranks[cards[4]]){
            ranks[40] = 14;
			ranks[27] = 14;
			ranks[14] = 14;
			ranks[1] = 14;	
        //3OAK
        if (((ranks[cards[1]]==ranks[cards[2]] && ranks[cards[0]]==ranks[cards[1]]) || (ranks[cards[1]]==ranks[cards[2]] && ranks[cards[2]]==ranks[cards[3]]) 
	 || (ranks[cards[2]]==ranks[cards[3]] && ranks[cards[3]]==ranks[cards[4]]) 
	 || (ranks[cards[0]]>15 && ranks[cards[1]]>15) 
	 || (ranks[cards[0]]>15 && (ranks[cards[1]]==ranks[cards[2]] || ranks[cards[2]]==ranks[cards[3]] || ranks[cards[3]]==ranks[cards[4]]))))  {
            hand = 2;  
	    System.out.println("3 of a Kind: Three cards of the same rank");
        }
        //2P
        else if (ranks[cards[0]]==ranks[cards[1]] && ranks[cards[2]]==ranks[cards[3]] || ranks[cards[0]]==ranks[cards[1]] && ranks[cards[3]]==ranks[cards[4]] 
         || ranks[cards[1]]==ranks[cards[2]] && ranks[cards[3]]==ranks[cards[4]]){
            hand = 1;  // two pair
   	    System.out.println("2 Pair: Two cards of one rank, plus two of another");
        }
	}
        //Straight
	else {
            hand = 3;
	    System.out.println("Straight: Five cards in sequence");
	}

	// The win sound plays from three of a kind up, so two pair pays without it.
	if (sound && hand>1) {
                sounds.playWinSound();
	}

        try {
            Thread.sleep(50);
        } catch (InterruptedException ie) {
        }

	// Multipliers run 1, 2, 3, 4, 5, 8, 25, 50, 100 and 500 for hands 1..10, and the row runs 10
	// down to 1. Example: bet 3 and a full house pay 15 and light row 6. The stake was already
	// taken at deal, so two pair only returns it.
	switch (hand) {
	    case 1:  {     //2p
                paid = bet;
                credit = credit + paid;
                sel = 10;
	    } break;
	    case 2: {     //3oak
       	        paid = bet * 2;
                credit = credit + paid;
                sel = 9;
	    } break;
	    case 3: {      //st
	        paid = bet * 3;
                credit = credit + paid;
                sel = 8;
	    } break;
	    case 4: {      //fl
                paid = bet * 4;
                credit = credit + paid;
                sel = 7;
	    } break;
	    case 5: {      //fh
                paid = bet * 5;
                credit = credit + paid;
                sel = 6;
	    } break;
	    case 6: {      //4oak
                paid = bet * 8;
                credit = credit + paid;
                sel = 5;
	    } break;
	    case 7: {     //sf
                paid = bet * 25;
                credit = credit + paid;
                sel = 4;
	    } break;
	    case 8: {      //5oak
                paid = bet * 50;
                credit = credit + paid;
                sel = 3;
	    } break;
	    case 9: {      //rf
                paid = bet * 100;
                credit = credit + paid;
                sel = 2;
		} break;
            case 10: {      //nrf 
                paid = bet * 500;
                credit = credit + paid;
                sel = 1;
		} break;
	    // No winning hand: PAID shows 0 and no row is lit.
	    default: {
                paid = 0;
                sel = 0;
	    }
        }

 	System.out.println(""+sel);
        // Selection and holds start over at slot 0 for the next deal.
        slotNum = 0;
        holds[4] = false;
        holds[3] = false;
        holds[2] = false;
        holds[1] = false;
        holds[0] = false;
        // draw screen
        repaint();
        serviceRepaints();
	running = false;
    }
//End of evaluateHand()

}
