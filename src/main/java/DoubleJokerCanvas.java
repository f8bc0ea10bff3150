/*
 * Runs a five-card draw poker game with two jokers on a Nokia full-screen canvas. Pressing key -5
 * alternates between two steps. firstMove takes the stake and deals five cards. secondMove
 * replaces the cards not held, and check then ranks the hand, pays betSum times a multiplier into
 * sum and highlights one row of the pay table. Cards are numbers 1 to 54 that index the static
 * points and suit tables. pcards holds the hand sorted by points from high to low, and usedCards
 * records each card drawn in a round so none repeats. bKeyBoardOff blocks the play keys while the
 * dealing animations sleep and repaint.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DoubleJokerCanvas extends FullCanvas {
    private int screenWidth;
    private int screenHeight;
    private int cardWidth;
    private int cardHeight;
    /**
     * Cursor over the five cards, kept between 0 and 4; left and right move it, and up or down
     * toggles the hold at this position.
     */
    private int selected;
    /**
     * Stake per hand, 1 to 5, set by keys 1 to 5 between rounds; it is deducted at the deal and is
     * the base of every payout.
     */
    private int betSum;
    private int betWin;//summa vyigrysha
    /**
     * Pay table row to highlight: 1 for a natural royal flush down to 10 for two pair, and 0 for
     * none. paint draws a band 9 pixels high at y = 7 + (selectedLine-1)*9.
     */
    private int selectedLine;
    /**
     * Set while a deal, draw or evaluation runs its delayed repaints; keyPressed then ignores
     * every key except -6 and -7.
     */
    private boolean bKeyBoardOff;
    private boolean bCleanBoard;
    /**
     * True between the deal and the draw. It decides which step key -5 runs, allows hold toggling
     * and shuts off the bet keys.
     */
    private boolean secondMove;//вторая сдача карт
    private static final int MAXBET=5;
    private static final int CARDSDELAY = 500;//задержка смены карт
    private Sound beep3 = new Sound (2093, 50);
    private Sound beep4 = new Sound (4186,50);
    private SoundPlayer sounds = new SoundPlayer();
    /**
     * Card numbers of the hand in screen order; a 0 or -1 in a slot is painted as a card back.
     */
    private int[] pcards = {0,0,0,0,0};//карты игрока
    private int[] sel = {7,17,27,36,46,56,66,75,85};
    /**
     * check clears all hold flags after each hand.
     */
    private boolean[] buttons = {false, false, false, false, false}; //пять кнопок удержания карт
    /**
     * Top-left corner of the first card; each next card sits 32 pixels further right.
     */
    private static int PX = 9;
    private static int PY = 108;
    /**
     * Player balance; it is copied to DoubleJoker.sum when leaving the game.
     */
    int sum;
    private String message = "";
    private DoubleJoker midlet;
    private Random random = new Random();
    boolean sound;
    private final long MIN_MEMORY = 70000;
    private Font font;
    /**
     * Indexed by card number: aces hold 14, other cards their rank 2 to 13, and jokers 20. The
     * table is static and is rewritten during play when an ace drops to 1 for a low straight.
     */
    private static int[] points = new int[55];//очки карты
    /**
     * Holds 1 to 4 per card; joker 53 has suit 1 and joker 54 suit 4, so check matches jokers to
     * any suit through points > 15 rather than through suit.
     */
    private static int[] suit = new int[55];//масть карты
    /**
     * Cards drawn this round, packed from index 1, with the first 0 ending the list; cleared at
     * each deal and kept through the draw.
     */
    private static int[] usedCards = new int[55];//исключаем повторение карт
    private static Image background,selectedBackground;
    private static Image back,redButton,selectedGreenButton,selectedRedButton;
    private static Image spides,clubs,diamonds,hearts,joker;

    /**
     * Loads the images and moves gauge forward by one per image, then once more after the card
     * tables are filled. The card size is read from the back image so drawCard can center the suit
     * images on each card.
     */
    DoubleJokerCanvas(DoubleJoker midlet, Gauge gauge) {
        font =Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        gauge.setValue(gauge.getValue()+1);
        try {
            selectedRedButton = Image.createImage("/selectedRedButton.png");
            gauge.setValue(gauge.getValue()+1);
            selectedGreenButton = Image.createImage("/selectedGreenButton.png");
            gauge.setValue(gauge.getValue()+1);

            background = Image.createImage("/background.png");
            gauge.setValue(gauge.getValue()+1);
            selectedBackground = Image.createImage("/selectedBackground.png");
            gauge.setValue(gauge.getValue()+1);
            spides = Image.createImage("/1.png");
            gauge.setValue(gauge.getValue()+1);
            clubs = Image.createImage("/2.png");
            gauge.setValue(gauge.getValue()+1);
            diamonds = Image.createImage("/3.png");
            gauge.setValue(gauge.getValue()+1);
            hearts = Image.createImage("/4.png");
            gauge.setValue(gauge.getValue()+1);
            back = Image.createImage("/back.png");
            gauge.setValue(gauge.getValue()+1);
            redButton = Image.createImage("/redButton.png");
            gauge.setValue(gauge.getValue()+1);
            joker = Image.createImage("/joker.png");
            gauge.setValue(gauge.getValue()+1);

            points[0] = 0;
            // Card numbers run 1 to 13 for spades, 14 to 26 clubs, 27 to 39 diamonds and 40 to 52
            // hearts, with the ace first in each block.
            points[1] = 14; suit[1] = 1; //Ace spides =14
            points[14] = 14; suit[14] = 2; //Ace clubs =14
            points[27] = 14; suit[27] = 3; //Ace diamonds =14
            points[40] = 14; suit[40] = 4; //Ace hearts =14
            points[53] = 20; //Joker =20 SPIDES=1,CLUBS=2,DIAMONDS=3,HEARTS=4
            points[54] = 20; //Double Joker =20
            suit[53] = 1; suit[54] = 4;

            // Fills ranks 2 to 13 in each suit block; for example, i = 5 gives cards 5, 18, 31 and
            // 44 five points each.
            for(int i = 2; i < 14; i++) {
                points[i] = i; suit[i] = 1; //cards spides =2...13
                points[i+13] = i; suit[i+13] = 2; //cards clubs =2...13
                points[i+26] = i; suit[i+26] = 3; //cards diamonds =2...13
                points[i+39] = i; suit[i+39] = 4; //cards hearts =2...13
            }
            gauge.setValue(gauge.getValue()+1);
        } catch( NullPointerException | IOException err ) {}
        sound = true;
        this.midlet = midlet;
        screenWidth = getWidth();
        screenHeight = getHeight();
        cardWidth = back.getWidth();
        cardHeight = back.getHeight();
        betSum = 1;
        this.selected = 0; //номер кнопки
    }

    /**
     * Starts a session with the given balance and clears the hand, cursor, highlight and paid
     * amount. betSum, the holds and secondMove keep their values.
     */
    public void init(int sum) {
        System.out.println("inside init()");
        this.sum = sum;
        selected = 0;//номер кнопки
        selectedLine = 0;
        betWin = 0;
        pcards[0] = pcards[1] = pcards[2] = pcards[3] = pcards[4] = 0;
    }//конец init()

    /**
     * Draws the table, then the five cards or their backs, the hold markers under the cards, the
     * highlighted pay row, and a bottom line with the paid amount, the balance and the centered
     * bet.
     */
    public void paint(Graphics g) {
        g.setFont(font);
        g.drawImage(background, 0, 0, Graphics.LEFT|Graphics.TOP);
        for(int i = 0; i < 5; ++i) {
            if(pcards[i] > 0) drawCard(pcards[i], PX + 32 * i, PY,g);
            else { g.drawImage(back, PX + 32 * i, PY, Graphics.LEFT|Graphics.TOP); }
        }
        g.setColor(0,0,0);
        for(int i = 0; i < 5; ++i) {
            // A held card gets a red marker, in its selected form when under the cursor; an unheld
            // card shows a green marker only when under the cursor.
            if (buttons[i]) {
                if(selected == i) { g.drawImage(selectedRedButton, PX + 15 + 32*i, PY + 53, Graphics.HCENTER|Graphics.TOP); }
                else { g.drawImage(redButton, PX + 15 + 32*i, PY + 53, Graphics.HCENTER|Graphics.TOP); }
            }
            else { if (selected == i) { g.drawImage(selectedGreenButton, PX + 15 + 32*i, PY + 53, Graphics.HCENTER|Graphics.TOP); } }
        }
        if(selectedLine > 0) {
            // Clipping to a 166 by 9 band lets the full selectedBackground image show only over
            // the winning row; for example, selectedLine 6 puts the band at y = 52.
            g.setClip(5, 7 + (selectedLine-1)*9, 166, 9);
            g.drawImage(selectedBackground, 0, 0, Graphics.LEFT|Graphics.TOP);
            // The clip is reset so the text drawn below is not cut off.
            g.setClip(0, 0, screenWidth, screenHeight);
        }
        //a vot tut draw some info
        g.setFont(font);
        g.setColor(0,51,0);
        g.drawString("PAID:" + betWin, screenWidth-8, screenHeight-6, Graphics.BOTTOM|Graphics.RIGHT);
        g.drawString("$" + sum, 9, screenHeight-6, Graphics.BOTTOM|Graphics.LEFT);
        g.drawString("BET:" + betSum, screenWidth/2 - font.stringWidth("BET:" + betSum)/2, screenHeight-6, Graphics.BOTTOM|Graphics.LEFT);
    }//конец paint()

    /**
     * Picks the suit image and text color from the card number's block, then writes the rank in
     * the top-left and bottom-right corners. Card 53 is a red joker and card 54 a black one; both
     * have 20 points and are labeled J.
     */
    private void drawCard (int card, int x, int y, Graphics g) {
        if(card < 14) {
            g.drawImage(spides, x + cardWidth/2, y + cardHeight/2, Graphics.HCENTER|Graphics.VCENTER);
            g.setColor(0,0,0);
        } else if(card < 27) {
            g.drawImage(clubs, x + cardWidth/2, y + cardHeight/2, Graphics.HCENTER|Graphics.VCENTER);
            g.setColor(0,0,0);
        } else if(card < 40) {
            g.drawImage(diamonds, x + cardWidth/2, y + cardHeight/2, Graphics.HCENTER|Graphics.VCENTER);
            g.setColor(255,0,0);
        } else if(card < 53) {
            g.drawImage(hearts, x + cardWidth/2, y + cardHeight/2, Graphics.HCENTER|Graphics.VCENTER);
            g.setColor(255,0,0);
        } else {
            g.drawImage(joker, x + cardWidth/2, y + cardHeight/2, Graphics.HCENTER|Graphics.VCENTER);
            if(card == 54) g.setColor(0,0,0);
            else g.setColor(255,0,0);
        }

        g.setFont(font);
        // The label comes from points, so an ace lowered to 1 for a low straight still shows A.
        switch(points[card]) {
        case  1: case 14: g.drawString("A", x+2, y+2, Graphics.TOP|Graphics.LEFT); g.drawString("A", x+cardWidth-1, y+cardHeight, Graphics.BOTTOM|Graphics.RIGHT); break;
        case  2: case  3: case  4: case  5: case 6: case  7:
        case  8: case  9: g.drawString("" + points[card], x+2, y+2, Graphics.TOP|Graphics.LEFT); g.drawString("" + points[card], x+cardWidth-1, y+cardHeight, Graphics.BOTTOM|Graphics.RIGHT); break;
        case 10: g.drawString("10", x+1, y+2, Graphics.TOP|Graphics.LEFT); g.drawString("10", x+cardWidth-1, y+cardHeight, Graphics.BOTTOM|Graphics.RIGHT);break;
        case 11: case 20: g.drawString("J", x+2, y+2, Graphics.TOP|Graphics.LEFT); g.drawString("J", x+cardWidth-1, y+cardHeight, Graphics.BOTTOM|Graphics.RIGHT);break;
        case 12: g.drawString("Q", x+2, y+2, Graphics.TOP|Graphics.LEFT); g.drawString("Q", x+cardWidth-1, y+cardHeight, Graphics.BOTTOM|Graphics.RIGHT);break;
        case 13: g.drawString("K", x+2, y+2, Graphics.TOP|Graphics.LEFT); g.drawString("K", x+cardWidth-1, y+cardHeight, Graphics.BOTTOM|Graphics.RIGHT);break;
        }
    }

    /**
     * Key -6 or -7 stores the balance and returns to the main list, even while play keys are
     * blocked. Key -5 deals when no hand is open, and otherwise draws and scores. Keys 1 to 5 set
     * the bet and clear the shown cards only between rounds. Up or down toggles a hold, and left
     * or right moves the cursor, only during the draw.
     */
    protected void keyPressed(int keyCode) {
        if(keyCode == -6 || keyCode == -7) {
            DoubleJoker.sum = sum;
            midlet.saveBalance();
            midlet.currentDisplayable = midlet.mainList;
            midlet.display.setCurrent(midlet.currentDisplayable);
        }
        // Play keys that arrive during the dealing delays are dropped here.
        if (bKeyBoardOff) return;
        if(keyCode == -5) {
            // secondMove() clears the flag, so the bet keys below are live again within this same
            // call; check then scores the final hand.
            if(secondMove) { secondMove(); check(pcards);}
            else firstMove();
        }
        if (!secondMove ) {
            if (keyCode == Canvas.KEY_NUM1) {pcards[0] = pcards[1] = pcards[2] =
                                            pcards[3] = pcards[4] = 0; betSum = 1; repaint(); serviceRepaints();}
            if (keyCode == Canvas.KEY_NUM2) {pcards[0] = pcards[1] = pcards[2] =
                                            pcards[3] = pcards[4] = 0; betSum = 2; repaint(); serviceRepaints();}
            if (keyCode == Canvas.KEY_NUM3) {pcards[0] = pcards[1] = pcards[2] =
                                            pcards[3] = pcards[4] = 0; betSum = 3; repaint(); serviceRepaints();}
            if (keyCode == Canvas.KEY_NUM4) {pcards[0] = pcards[1] = pcards[2] =
                                            pcards[3] = pcards[4] = 0; betSum = 4; repaint(); serviceRepaints();}
            if (keyCode == Canvas.KEY_NUM5) {pcards[0] = pcards[1] = pcards[2] =
                                            pcards[3] = pcards[4] = 0; betSum = 5; repaint(); serviceRepaints();}
        }
        // Holds can change only between the deal and the draw.
        if(!secondMove) return;
        if (getGameAction(keyCode) == Canvas.UP || getGameAction(keyCode) == Canvas.DOWN) {
            buttons[selected] = !buttons[selected];
            repaint();
            serviceRepaints();
        } else if (getGameAction(keyCode) == RIGHT) {
            // The cursor stops at either end instead of wrapping around.
            if (selected < 4) { selected++; }
            repaint();
            serviceRepaints();
        } else if (getGameAction(keyCode) == LEFT) {
            if (selected > 0) { selected--; }
            repaint();
            serviceRepaints();
        }
    }//end keyPressed

    private void firstMove() {
        // The stake is taken when the cards are dealt, and check adds any winnings back. A balance
        // below the bet deals nothing.
        if (sum < betSum) return;
        sum -= betSum;
        // Writing 14 back for the four aces undoes a value of 1 that an earlier low-ace straight
        // may have left in the static points table.
        points[40] = 14;        points[27] = 14;
        points[14] = 14;        points[1] = 14;
        // Play keys are blocked, and the next -5 will draw instead of deal.
        bKeyBoardOff = true;
        secondMove = true;
        betWin = 0;
        selectedLine = 0;
        // Clearing usedCards restores the full 54-card deck for the new round.
        for ( int i=0; i < 55; i++) { usedCards[i] = 0; } //номера карт на 1й сдаче = 0
        System.out.println("Move");
        pcards[0] = pcards[1] = pcards[2] = pcards[3] = pcards[4] = 0;//убираем все карты с экрана
        // The empty hand is painted first so the backs show before cards arrive.
        repaint(); serviceRepaints();
        try { Thread.sleep(CARDSDELAY);} catch(InterruptedException e){}
        for(int i = 0; i < 5; ++i) { // Deal 5 cards
            pcards[i] = takecard();
            try { Thread.sleep(CARDSDELAY);} catch(InterruptedException e) {}
            repaint(); serviceRepaints();
        }
        sortCards();//Now sort pcards
        // A,5,4,3,2: the ace counts as 1
        if(points[pcards[0]] == 14 && points[pcards[1]] == 5 && points[pcards[2]] == 4 &&
        points[pcards[3]] == 3 && points[pcards[4]] == 2){ points[pcards[0]] = 1; sortCards(); }
        try { Thread.sleep(CARDSDELAY); } catch(InterruptedException e) {}
        repaint(); serviceRepaints();
        bKeyBoardOff = false;
    }//end firstMove

    /**
     * Orders pcards by points from high to low with an in-place exchange sort. Each outer pass
     * moves the highest remaining card to slot i, then ticks and repaints so the sorting is
     * animated. Jokers at 20 always end up first, which check relies on. Cards with equal points
     * may end in either order; for example, points 7, 14, 20, 7, 2 become 20, 14, 7, 7, 2.
     */
    private void sortCards() {//Now sort pcards
        for (int i = 0; i < 5; i++) {
            for (int j = i+1; j < 5; j++) {
                if (points[pcards[i]] < points[pcards[j]] ) {
                    int tmp = pcards[i]; pcards[i] = pcards[j]; pcards[j] = tmp;
                }//end
            }//j
            if(sound) sounds.playTickSound();
            try {Thread.sleep(CARDSDELAY/10);}catch(InterruptedException e){}
            repaint(); serviceRepaints();
        }//i
    }//end sortCards()

    /**
     * Replaces every card whose hold flag is off: a back shows briefly, then a new card from
     * takecard appears. usedCards is not cleared, so the draw never repeats any card dealt this
     * round, discarded ones included.
     */
    private void secondMove() {
        bKeyBoardOff = true;
        secondMove = false;//выключаем
        System.out.println("ChangeCard");
        for(int i = 0; i < 5; ++i) { // ChangeCards
        if(!buttons[i]) {//если карта не удержана, меняем
            // A value of -1 makes paint show a back between the two delays.
            pcards[i] = -1;
            try { Thread.sleep(CARDSDELAY);} catch(InterruptedException e){}
            repaint(); serviceRepaints();
            pcards[i] = takecard();
            try { Thread.sleep(CARDSDELAY);} catch(InterruptedException e){}
            repaint(); serviceRepaints();
        }
     }//end for сдаем карты
        // An ace held from a low straight at the deal counts high again.
        points[1] = points[14] = points[27] = points[40] = 14;
        // Sorting with aces back at 14 puts any jokers first and an ace next, as the low-straight
        // test below expects. For example, ace, 5, 4, 3, 2 ends as 5, 4, 3, 2, ace once the ace
        // drops to 1.
        sortCards();//Now sort pcards
                    // A joker here may stand in for the ace or the five of a low straight. Only an ace
                    // is lowered; a joker stays wild.
                    if( (points[pcards[0]] == 14 || points[pcards[0]] == 20) && (points[pcards[1]] == 5 || points[pcards[1]] == 20) && points[pcards[2]] == 4 &&
                    points[pcards[3]] == 3 && points[pcards[4]] == 2) { if(points[pcards[0]] == 14) points[pcards[0]] = 1; sortCards(); }
        try { Thread.sleep(CARDSDELAY); } catch(InterruptedException e){}
        repaint(); serviceRepaints();
        bKeyBoardOff = false;
    }//конец секонд мув

    /**
     * Ranks the sorted hand by testing the best combinations first, so each later test can assume
     * the higher ones failed. Because jokers sort to the front, points > 15 at position 0 means at
     * least one joker, and at position 1 means two. numcomb, from 0 to 10, picks the multiplier,
     * from 1x for two pair up to 500x for a natural royal flush, and the pay row, which is 11 -
     * numcomb.
     */
    private void check(int pcards[]) {
        int numcomb = 0;
        bKeyBoardOff = true;

    if(points[pcards[0]] == 14 && points[pcards[1]] == 13 && points[pcards[2]] == 12 && points[pcards[3]] == 11 &&
    points[pcards[4]] == 10 && suit[pcards[0]] == suit[pcards[1]] && suit[pcards[1]] == suit[pcards[2]]  &&
    suit[pcards[2]] == suit[pcards[3]] && suit[pcards[3]] == suit[pcards[4]])
    {
    // No joker: ace, king, queen, jack and ten, all of one suit.
    System.out.println("Natural Royal Flush: A, K, Q, J, 10 all of same suit"); numcomb = 10;}
    else

    if(points[pcards[0]] > 15 && suit[pcards[4]] == suit[pcards[3]] && suit[pcards[3]] == suit[pcards[2]] &&
    (suit[pcards[3]] == suit[pcards[1]] || points[pcards[1]] > 15) && (points[pcards[1]] > 9) && (points[pcards[2]] > 9) && (points[pcards[3]] > 9) && (points[pcards[4]] > 9) )
    {
    // A joker comes first and the rest share a suit, each worth more than 9. Cards of one suit
    // differ in rank, so these are distinct cards from ten to ace, for example joker, ace, king,
    // jack and ten of hearts.
    System.out.println("Royal Flush: A, K, Q, J, 10 all of same suit"); numcomb = 9;}
    else

    if(points[pcards[0]] > 15 && points[pcards[4]] == points[pcards[3]] && points[pcards[4]] == points[pcards[2]] &&
    (points[pcards[4]] == points[pcards[1]] || points[pcards[1]] > 15))
    {
    // A joker comes first and the three lowest cards have equal points, with the second card
    // matching them or being the other joker; for example, joker, 9, 9, 9, 9.
    System.out.println("Five of a Kind"); numcomb = 8;}
    else

    if(suit[pcards[4]] == suit[pcards[3]] && suit[pcards[4]] == suit[pcards[2]] &&
    (suit[pcards[4]] == suit[pcards[1]] || points[pcards[1]] > 15) &&
    (suit[pcards[4]] == suit[pcards[0]] || points[pcards[0]] > 15) &&
    points[pcards[3]] < (points[pcards[4]] + 5) && points[pcards[2]] < (points[pcards[4]] + 5) &&
    (points[pcards[1]] < (points[pcards[4]] + 5) || points[pcards[1]] > 15) &&
    (points[pcards[0]] < (points[pcards[4]] + 5) || points[pcards[0]] > 15))
    {
    // All non-joker cards share a suit and lie within four points of the lowest card, so their
    // distinct ranks form a run, with jokers filling any gaps. For example, joker, 9, 8, 6, 5 of
    // clubs qualifies, and a low straight works because its ace already counts as 1.
    System.out.println("Straight Flush: Five cards of the same suit in sequence"); numcomb = 7;}
    else

    // not 4 of a Kind
    if(((points[pcards[1]] != points[pcards[2]] && points[pcards[1]] <= 15) || points[pcards[2]] != points[pcards[3]] ||
    (points[pcards[0]] <= 15 && points[pcards[4]] != points[pcards[3]] && points[pcards[0]] != points[pcards[1]])) &&
    (points[pcards[0]] <= 15 || points[pcards[3]] != points[pcards[4]] || (points[pcards[2]] != points[pcards[3]] && points[pcards[1]] <= 15))) {
    // not Full House
    if((points[pcards[0]] != points[pcards[1]] && points[pcards[0]] <= 15) || points[pcards[3]] != points[pcards[4]] ||
    (points[pcards[1]] != points[pcards[2]] && points[pcards[1]] <= 15 && points[pcards[2]] != points[pcards[3]])) {
    // The two enclosing tests pass when the hand, with jokers counted as wild, is neither four of
    // a kind (else 8x) nor a full house (else 5x). The flush test accepts five cards of one suit,
    // with a joker in either of the first two places matching any suit.
    if(suit[pcards[4]] == suit[pcards[3]] && suit[pcards[4]] == suit[pcards[2]] && (suit[pcards[4]] == suit[pcards[1]] || points[pcards[1]] > 15) && (suit[pcards[4]] == suit[pcards[0]] || points[pcards[0]] > 15))
    {
    System.out.println("Flush: Five cards of the same suit "); numcomb = 4;
    } else{
    // not a Straight
    if((points[pcards[0]] >= points[pcards[4]]+5 && points[pcards[0]] <= 15) || ((points[pcards[1]] >= points[pcards[4]]+5 || points[pcards[1]] >= points[pcards[0]])&& points[pcards[1]] <= 15) ||
    points[pcards[2]] >= points[pcards[4]]+5 || points[pcards[2]] >= points[pcards[1]] ||
    points[pcards[3]] >= points[pcards[4]]+5 || points[pcards[3]] >= points[pcards[2]] || points[pcards[3]] <= points[pcards[4]]) {

    // The enclosing test fails for a straight such as 9, 8, 7, 6, 5, where each card beats the
    // next and none reaches 5 + 5. A pair such as 9, 9 makes it pass and sends the hand here. All
    // four aces are then reset to 14 before the pair tests.
    points[40] = 14;        points[27] = 14;
    points[14] = 14;        points[1] = 14;

    if ( (points[pcards[1]] == points[pcards[2]] && points[pcards[0]] == points[pcards[1]]) ||
          (points[pcards[1]] == points[pcards[2]] && points[pcards[2]] == points[pcards[3]]) ||
           (points[pcards[2]] == points[pcards[3]] && points[pcards[3]] == points[pcards[4]]) ||
            (points[pcards[0]] > 15 && points[pcards[1]] > 15) ||
             (points[pcards[0]] > 15 && ((points[pcards[1]] == points[pcards[2]]) || (points[pcards[2]] == points[pcards[3]]) || ( points[pcards[3]] == points[pcards[4]]) ))
          )
         { System.out.println("3 of a Kind: Three cards of the same rank"); numcomb = 2; }
         else if ( (points[pcards[0]] == points[pcards[1]] && points[pcards[2]] == points[pcards[3]]) ||
                   (points[pcards[0]] == points[pcards[1]] && points[pcards[3]] == points[pcards[4]]) ||
                   (points[pcards[1]] == points[pcards[2]] && points[pcards[3]] == points[pcards[4]])
                 )
              {System.out.println("2 Pair: Two cards of one rank, plus two of another"); numcomb = 1;}
    } else
    { System.out.println("Straight: Five cards in sequence"); numcomb = 3; }
    }
    } else
    { System.out.println("Full House: 3 of a Kind and a Pair"); numcomb = 5; }
    } else
    {System.out.println("4 of a Kind: Four cards of the same rank"); numcomb = 6; }

    // Two pair only returns the stake, so the win sound plays only from three of a kind up.
    if(sound && numcomb > 1) sounds.playWinSound();
    try {Thread.sleep(CARDSDELAY/10);}catch(InterruptedException e){}
    // Example: betSum 3 with a full house (numcomb 5) pays 15, adds it to sum and highlights row
    // 6, for a net gain of 12 after the stake taken at the deal.
    switch (numcomb) {
    case 1 : betWin = betSum; sum += betWin; selectedLine = 10; break;
    case 2 : betWin = betSum*2; sum += betWin; selectedLine = 9; break;
    case 3 : betWin = betSum*3; sum += betWin; selectedLine = 8; break;
    case 4 : betWin = betSum*4; sum += betWin; selectedLine = 7; break;
    case 5 : betWin = betSum*5; sum += betWin; selectedLine = 6; break;
    case 6 : betWin = betSum*8; sum += betWin; selectedLine = 5; break;
    case 7 : betWin = betSum*25; sum += betWin; selectedLine = 4; break;
    case 8 : betWin = betSum*50; sum += betWin; selectedLine = 3; break;
    case 9 : betWin = betSum*100; sum += betWin; selectedLine = 2; break;
    case 10: betWin = betSum*500; sum += betWin; selectedLine = 1; break;
    // One pair or less pays nothing, and the stake taken at the deal is lost.
    default: betWin = 0; selectedLine = 0;
    }
    System.out.println("" + selectedLine);
     selected = 0; //номер кнопки 0
     // Clearing the holds and the cursor prepares the next round; the hand stays on screen until a
     // bet key or the next deal clears it.
     buttons[0] = buttons[1] = buttons[2] = buttons[3] = buttons[4] = false;//отметки карт сбрасываются
     repaint(); serviceRepaints();
     bKeyBoardOff = false;

    }//check

    /**
     * Draws a random card number not yet in usedCards and appends it there. The scan walks the
     * list from index 1 to its first 0. On a clash it picks a new number and restarts from index
     * 1, through j = 0 and the loop increment. At most ten cards are drawn per round, so the list
     * stays well inside its 55 slots.
     */
    private int takecard()
    {
        int j,k;
        // nextInt(54) returns 0 to 53, so k runs from 1 to 54 and is never 0, the value paint
        // treats as an empty slot.
        k = random.nextInt(54) +1;
        for(j = 1; usedCards[j] != 0; ++j)
            if(usedCards[j] == k) {j = 0; k = random.nextInt(54) +1;}
        usedCards[j] = k;
        System.out.println("k="+k);
        if(sound) sounds.playTickSound();
        try {Thread.sleep(CARDSDELAY/10);}catch(InterruptedException e){}
        return k;
    }//конец takecard()

    /**
     * Repaints the whole screen each time the canvas becomes visible again.
     */
    protected void showNotify() {
        repaint();
        serviceRepaints();
    }

}//конец класса DoubleJokerCanvas
