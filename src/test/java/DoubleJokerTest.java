import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreFullException;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;

import com.nokia.mid.sound.Sound;

/**
 * Runs the MIDlet in MicroEmulator, in-process with the record store in memory, and drives it as
 * the phone does. Exit ends the MIDlet, so the tests run in name order and its test comes last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DoubleJokerTest {

	static final int FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
	/** Paytable multiplier by highlighted row; row 0 is no win. */
	static final int[] PAYS = {0, 500, 100, 50, 25, 8, 5, 4, 3, 2, 1};

	static DoubleJoker midlet;
	static DoubleJokerCanvas canvas;
	static boolean splashShown;
	static int loadedBalance;

	@BeforeClass
	public static void start() throws Exception {
		org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "DoubleJoker"});
		midlet = (DoubleJoker) MIDletBridge.getCurrentMIDlet();
		for (int i = 0; i < 200 && !splashShown; i++) {
			Thread.sleep(50);
			splashShown = midlet.splashCanvas != null && midlet.display.getCurrent() == midlet.splashCanvas;
		}
		canvas = midlet.doubleJokerCanvas;
		loadedBalance = canvas.sum;
		// The splash closes by itself after 4 seconds.
		for (int i = 0; i < 200 && midlet.display.getCurrent() != midlet.mainList; i++) {
			Thread.sleep(50);
		}
	}

	/** Display.setCurrent takes effect on the event thread, so this waits for it. */
	static void assertShows(Displayable screen) throws InterruptedException {
		for (int i = 0; i < 50 && midlet.display.getCurrent() != screen; i++) {
			Thread.sleep(20);
		}
		assertSame(screen, midlet.display.getCurrent());
	}

	static void choose(String item) throws InterruptedException {
		assertShows(midlet.mainList);
		for (int i = 0; i < midlet.mainList.size(); i++) {
			if (midlet.mainList.getString(i).equals(item)) {
				midlet.mainList.setSelectedIndex(i, true);
			}
		}
		midlet.commandAction(List.SELECT_COMMAND, midlet.mainList);
	}

	static Object get(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static byte[] storedBalance() throws Exception {
		RecordStore store = RecordStore.openRecordStore("DoubleJoker", false);
		try {
			return store.getRecord(1);
		} finally {
			store.closeRecordStore();
		}
	}

	static int[] hand() throws Exception {
		return ((int[]) get(canvas, "pcards")).clone();
	}

	static boolean inHand(int card) throws Exception {
		for (int c : hand()) {
			if (c == card) return true;
		}
		return false;
	}

	/** Five different cards of the deck, highest first. */
	static void assertDealt() throws Exception {
		int[] points = (int[]) get(canvas, "points");
		int[] cards = hand();
		for (int i = 0; i < 5; i++) {
			assertTrue(cards[i] >= 1 && cards[i] <= 54);
			for (int j = i + 1; j < 5; j++) {
				assertNotEquals(cards[i], cards[j]);
				assertTrue(points[cards[i]] >= points[cards[j]]);
			}
		}
	}

	@Test
	public void startShowsSplashThenMainList() throws Exception {
		assertTrue(splashShown);
		assertEquals(27, midlet.gauge.getValue());
		assertShows(midlet.mainList);
		assertEquals("Double Joker", midlet.mainList.getTitle());
		assertEquals(5, midlet.mainList.size());
		assertEquals("Sound on", midlet.mainList.getString(3));
	}

	@Test
	public void newGameAndContinue() throws Exception {
		// A store with no record starts at $100.
		assertEquals(100, loadedBalance);
		choose("New game");
		assertShows(canvas);
		assertEquals(1000, canvas.sum);
		canvas.keyPressed(RIGHT_SOFT);
		canvas.sum = 321;
		choose("Continue");
		assertShows(canvas);
		assertEquals(321, canvas.sum);
		canvas.keyPressed(RIGHT_SOFT);
	}

	@Test
	public void helpAndAboutReturnToMainList() throws Exception {
		choose("Help");
		assertShows(midlet.helpForm);
		midlet.commandAction(midlet.backCommand, midlet.helpForm);
		choose("About");
		assertShows(midlet.aboutForm);
		midlet.commandAction(midlet.backCommand, midlet.aboutForm);
		assertShows(midlet.mainList);
	}

	@Test
	public void soundSwitchToggles() throws Exception {
		choose("Sound on");
		assertFalse(canvas.sound);
		assertEquals("Sound off", midlet.mainList.getString(3));
		choose("Sound off");
		assertTrue(canvas.sound);
		assertEquals("Sound on", midlet.mainList.getString(3));
	}

	@Test
	public void pauseAndResumeShowTheSameScreen() throws Exception {
		choose("Help");
		assertShows(midlet.helpForm);
		MIDletBridge.getMIDletAccess(midlet).pauseApp();
		// While the MIDlet is paused the phone shows a screen of its own.
		Form call = new Form("Incoming call");
		midlet.display.setCurrent(call);
		assertShows(call);
		MIDletBridge.getMIDletAccess(midlet).startApp();
		assertShows(midlet.helpForm);
		assertSame(canvas, midlet.doubleJokerCanvas);
		midlet.commandAction(midlet.backCommand, midlet.helpForm);
	}

	@Test
	public void playAHand() throws Exception {
		choose("Continue");
		assertShows(canvas);
		canvas.sum = 500;
		canvas.keyPressed(Canvas.KEY_NUM2);
		assertEquals(2, get(canvas, "betSum"));
		// With less than the bet, Fire deals nothing.
		canvas.sum = 1;
		canvas.keyPressed(FIRE);
		assertEquals(1, canvas.sum);
		assertFalse((Boolean) get(canvas, "secondMove"));
		canvas.sum = 500;
		// Fire pressed again while the cards are being dealt is ignored.
		Thread deal = new Thread() {
			public void run() {
				canvas.keyPressed(FIRE);
			}
		};
		deal.start();
		Thread.sleep(1000);
		canvas.keyPressed(FIRE);
		deal.join();
		assertEquals(498, canvas.sum);
		assertTrue((Boolean) get(canvas, "secondMove"));
		assertDealt();
		Sound tick = (Sound) get(get(canvas, "sounds"), "tickPlayer");
		assertEquals(Sound.SOUND_PLAYING, tick.getState());
		// A bet key while a hand is showing leaves the bet and the hand as they were.
		int[] dealt = hand();
		canvas.keyPressed(Canvas.KEY_NUM5);
		assertEquals(2, get(canvas, "betSum"));
		assertArrayEquals(dealt, hand());
		// Hold the first and third cards.
		canvas.keyPressed(canvas.getKeyCode(Canvas.UP));
		canvas.keyPressed(canvas.getKeyCode(Canvas.RIGHT));
		canvas.keyPressed(canvas.getKeyCode(Canvas.RIGHT));
		canvas.keyPressed(canvas.getKeyCode(Canvas.DOWN));
		canvas.keyPressed(canvas.getKeyCode(Canvas.RIGHT));
		canvas.keyPressed(canvas.getKeyCode(Canvas.LEFT));
		assertEquals(2, get(canvas, "selected"));
		boolean[] holds = (boolean[]) get(canvas, "buttons");
		assertTrue(holds[0] && !holds[1] && holds[2] && !holds[3]);
		canvas.keyPressed(FIRE);
		assertTrue(inHand(dealt[0]) && inHand(dealt[2]));
		assertDealt();
		assertFalse(holds[0] || holds[2]);
		int betWin = (Integer) get(canvas, "betWin");
		assertEquals(2 * PAYS[(Integer) get(canvas, "selectedLine")], betWin);
		assertEquals(498 + betWin, canvas.sum);
		canvas.keyPressed(RIGHT_SOFT);
	}

	@Test
	public void leaveWithSoftKeyWritesBalance() throws Exception {
		choose("Continue");
		assertShows(canvas);
		canvas.sum = 4321;
		canvas.keyPressed(LEFT_SOFT);
		assertShows(midlet.mainList);
		assertArrayEquals(new byte[] {0, 43, 21}, storedBalance());
	}

	@Test
	public void balanceRecord() throws Exception {
		assertArrayEquals(new byte[] {0, 12, 34}, DoubleJoker.calcScore(1234));
		assertArrayEquals(new byte[] {1, 0, 0}, DoubleJoker.calcScore(10000));
		for (int balance : new int[] {4321, -150}) {
			DoubleJoker.sum = balance;
			midlet.saveBalance();
			DoubleJoker.sum = 0;
			midlet.loadHighScore();
			assertEquals(balance, DoubleJoker.sum);
		}
		// A store that cannot be opened, as on a full phone, does not stop the loading.
		Common phone = (Common) MIDletBridge.getMicroEmulator();
		RecordStoreManager stores = phone.getRecordStoreManager();
		phone.setRecordStoreManager((RecordStoreManager) Proxy.newProxyInstance(
				RecordStoreManager.class.getClassLoader(), new Class[] {RecordStoreManager.class},
				(proxy, method, args) -> { throw new RecordStoreFullException(); }));
		try {
			midlet.loadHighScore();
		} finally {
			phone.setRecordStoreManager(stores);
		}
	}

	@Test
	public void scoring() throws Exception {
		Method check = DoubleJokerCanvas.class.getDeclaredMethod("check", int[].class);
		check.setAccessible(true);
		int bet = (Integer) get(canvas, "betSum");
		// Hands sorted highest first, as the deal leaves them: 1-13 spades, 14-26 clubs,
		// 27-39 diamonds, 40-52 hearts, 53 and 54 jokers; then the paytable row they win.
		int[][] hands = {
			{1, 13, 12, 11, 10}, {1}, {53, 13, 12, 11, 10}, {2}, {53, 9, 22, 35, 48}, {3},
			{9, 8, 7, 6, 5}, {4}, {9, 22, 35, 48, 2}, {5}, {53, 9, 22, 35, 2}, {5},
			{13, 26, 39, 2, 15}, {6}, {53, 13, 26, 2, 15}, {6}, {13, 9, 7, 4, 2}, {7},
			{9, 21, 33, 45, 5}, {8}, {53, 9, 21, 45, 5}, {8}, {12, 25, 38, 44, 2}, {9},
			{53, 12, 25, 44, 2}, {9}, {13, 26, 33, 46, 2}, {10}, {13, 26, 34, 44, 2}, {0},
			{53, 13, 9, 22, 35}, {5}, {53, 54, 13, 9, 22}, {5}};
		for (int i = 0; i < hands.length; i += 2) {
			check.invoke(canvas, (Object) hands[i]);
			assertEquals("hand " + i / 2, hands[i + 1][0], get(canvas, "selectedLine"));
			assertEquals(bet * PAYS[hands[i + 1][0]], get(canvas, "betWin"));
		}
		// Hands held through the draw: A-5-4-3-2 counts the ace low and is a straight; that ace,
		// still low, held with K-Q-J-10 of its suit counts high; a joker with 5-4-3-2 of one
		// suit is a straight flush and stays wild.
		int[][] held = {{1, 44, 30, 16, 2}, {8}, {13, 12, 11, 10, 1}, {1}, {54, 5, 4, 3, 2}, {4}};
		int[] cards = (int[]) get(canvas, "pcards");
		Method draw = DoubleJokerCanvas.class.getDeclaredMethod("secondMove");
		draw.setAccessible(true);
		for (int i = 0; i < held.length; i += 2) {
			System.arraycopy(held[i], 0, cards, 0, 5);
			Arrays.fill((boolean[]) get(canvas, "buttons"), true);
			draw.invoke(canvas);
			check.invoke(canvas, cards);
			assertEquals("held " + i / 2, held[i + 1][0], get(canvas, "selectedLine"));
		}
		assertEquals(20, ((int[]) get(canvas, "points"))[54]);
		Sound win = (Sound) get(get(canvas, "sounds"), "winPlayer");
		assertEquals(Sound.SOUND_PLAYING, win.getState());
	}

	@Test
	public void zExitWritesBalance() throws Exception {
		canvas.sum = 777;
		assertShows(midlet.mainList);
		midlet.commandAction(midlet.exitCommand, midlet.mainList);
		assertNull(midlet.display);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
		assertArrayEquals(new byte[] {0, 7, 77}, storedBalance());
	}
}
