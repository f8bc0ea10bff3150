/*
 * A MIDlet for a card game with a betting balance. On first start, a background thread builds the
 * menu list, the game canvas and the help and about forms while a loading gauge advances. It then
 * shows a splash screen that returns to the menu after four seconds or on any key or pointer
 * press. The balance lives in the static sum. It is read from record 1 of the "DoubleJoker" record
 * store at startup, passed to the canvas, and copied back from the canvas and written to the store
 * when Exit is chosen.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class DoubleJoker extends MIDlet implements CommandListener {

	static final boolean REAL_DEVICE = false;
	static final boolean DEBUG = true;

	Display display;
	Displayable currentDisplayable, previousDisplayable;
	/**
	 * Shared balance: loadHighScore fills it, startup passes it to the canvas, and the exit
	 * command refreshes it from the canvas before saveBalance stores it.
	 */
	public static int sum;
	Form loadingForm, helpForm, aboutForm, resultForm;
	SplashCanvas splashCanvas;
	DoubleJokerCanvas doubleJokerCanvas;
	private Thread thread;
	Gauge gauge;
	boolean firstTime;
	Command exitCommand, backCommand;
	List mainList, levelList;
	/**
	 * Index 3 must stay the sound item, because commandAction relabels it by position.
	 */
	String mainStr[] = {"Continue", "New game", "Help", "Sound on", "About"};

	private byte level = 1;
	final String APP_NAME = "Double Joker";
	final String APP_VERSION = "version " +
                               this.getAppProperty("MIDlet-Version");
	final String APP_SPLASH = "/DoubleJokerSplash.png",
			MAIN_STR = this.getAppProperty("MIDlet-Description"),
			ABOUT_STR = "Double Joker, version 1.0.0\nCopyright 2003 Sample " +
                        "Works, Ltd. All rights reserved. Developed by " +
                        "Devstudio www.devstudio.example\nSoftware is provided \"AS IS\" " +
                        "without warranty of any kind. In no event, shall we " +
                        "be liable for any claim, damages or other liability.",
			HELP_STR = "Double Joker is played with 54 cards. The deck contains 2 " +
					   "jokers, which are wild cards. Press '1', '2', '3', '4' or " +
					   "'5' to bet on $1, $2, $3, $4 or $5. Press the Fire key to " +
					   "deal. Use the Navigation keys to hold/change your cards. " +
					   "The pay out table includes the following possibilities: " +
					   "2-pairs (1:1), 3-of-a-kind (1:2), straight (1:3), flush " +
					   "(1:4), full house (1:5), 4-of-a-kind (1:8), straight flush " +
					   "(1:25), five of a kind (1:50), joker royal flush (1:100) and " +
					   "natural royal flash (1:500). For a detailed tutorial please visit " +
					   "at http://www.devstudio.example/tutorials/doublejoker.html. For " +
					   "further assistance, please send us an email at " +
					   "DoubleJoker@devstudio.example.";

	public DoubleJoker() {
	}

	//----------- MIDlet start, pause and exit functions -----------
	/**
	 *
	 * Method from CommandListener interface. Handles the exit command, the
	 * main list selections and the back command of the help and about forms.
	 */
	public void commandAction(Command command, Displayable nextDisplayable) {
        // exit() runs destroyApp, which nulls mainList, so the mainList comparison below cannot
        // match once exit has run.
        if(command == exitCommand){
			sum = doubleJokerCanvas.sum;
			saveBalance();
            exit();
        }
		if (nextDisplayable == mainList) {
			// Choices are matched by label rather than index, so the sound item still works after
			// its label changes.
			if (mainList.getString(mainList.getSelectedIndex()).equals("New game")) {
				// New game passes a fixed 1000, where startup passes the stored sum.
				doubleJokerCanvas.init(1000);
				currentDisplayable = doubleJokerCanvas;
				display.setCurrent(currentDisplayable);
			} else if (mainList.getString(mainList.getSelectedIndex()).equals(
					"Continue")) {
				currentDisplayable = doubleJokerCanvas;
				display.setCurrent(currentDisplayable);
			} else if (mainList.getString(mainList.getSelectedIndex()).equals(
					"Help")) {
				// Help records where it came from so that Back returns there, while About always
				// goes back to the menu.
				previousDisplayable = mainList;
				currentDisplayable = helpForm;
				display.setCurrent(currentDisplayable);
			} else if (mainList.getString(mainList.getSelectedIndex()).equals(
					"About")) {
				currentDisplayable = aboutForm;
				display.setCurrent(currentDisplayable);
			} else if (mainList.getString(mainList.getSelectedIndex()).equals(
					"Sound on")) {
				// Choosing the sound item flips the canvas sound flag and swaps the label at index
				// 3, so each choice toggles it.
				doubleJokerCanvas.sound = false;
				mainList.set(3, "Sound off", null);
			} else if (mainList.getString(mainList.getSelectedIndex()).equals(
					"Sound off")) {
				doubleJokerCanvas.sound = true;
                mainList.set(3, "Sound on", null);
			}
		} else if (nextDisplayable == helpForm && command == backCommand) {
			currentDisplayable = previousDisplayable;
			display.setCurrent(currentDisplayable);
		} else if (nextDisplayable == aboutForm && command == backCommand) {
			currentDisplayable = mainList;
			display.setCurrent(currentDisplayable);
		}
	}

	public void startApp() {
		// A null display means this is the first start; later calls, after a pause, only show the
		// screen remembered in currentDisplayable.
		if (display == null) {
			// The loading runs on its own thread, so startApp returns at once while the gauge
			// shows progress.
			thread = new Thread() {
				public void run() {
					try {
						display = Display.getDisplay(DoubleJoker.this);
						loadingForm = new Form("Loading...");
						currentDisplayable = loadingForm;
						// The maximum of 27 matches the last setValue; the canvas receives the
						// gauge between steps 2 and 25.
						gauge = new Gauge("Please wait:", false, 27, 0);
						loadingForm.append(gauge);
						gauge.setValue(0);
						display.setCurrent(loadingForm);
						// This must run before doubleJokerCanvas.init(sum) so the canvas starts
						// with the stored balance rather than zero.
						loadHighScore();
						exitCommand = new Command("Exit", Command.EXIT, 2);
						backCommand = new Command("Back", Command.BACK, 2);
						firstTime = true;
						gauge.setValue(1);
						mainList = new List(APP_NAME, List.IMPLICIT, mainStr, null);
						mainList.addCommand(exitCommand);
						mainList.setCommandListener(DoubleJoker.this);
						gauge.setValue(2);
						doubleJokerCanvas = new DoubleJokerCanvas(DoubleJoker.this, gauge);
						doubleJokerCanvas.init(sum);
						gauge.setValue(25);
						aboutForm = new Form("About");
						aboutForm.append(ABOUT_STR);
						aboutForm.addCommand(backCommand);
						aboutForm.setCommandListener(DoubleJoker.this);
						gauge.setValue(26);
						helpForm = new Form("Help");
						helpForm.append(HELP_STR);
						helpForm.addCommand(backCommand);
						helpForm.setCommandListener(DoubleJoker.this);
						gauge.setValue(27);
						// The menu is recorded before the splash appears, so a pause during the
						// splash leaves currentDisplayable on the menu and resuming skips the
						// splash.
						currentDisplayable = mainList;
						splashCanvas = new SplashCanvas(DoubleJoker.this);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			thread.start();
		} else {
			display.setCurrent(currentDisplayable);
		}
	}

	public void pauseApp() {
		// The menu is kept as the resume target; any other case remembers whatever screen is
		// showing at pause time.
		if (currentDisplayable != mainList)
			currentDisplayable = display.getCurrent();
	}

	public void exit(){
		destroyApp(true);
		notifyDestroyed();
	}

	public void destroyApp(boolean unconditional) {
		display = null;
		currentDisplayable = null;
		helpForm = null;
		aboutForm = null;
		mainList = null;
		loadingForm = null;
		gauge = null;
		exitCommand = null;
		backCommand = null;
		doubleJokerCanvas = null;
		splashCanvas = null;
		thread = null;
	}

	//----------- MIDlet functional and UI methods -----------
	static class SplashCanvas extends FullCanvas {
		/**
		 * One timer per splash; dismiss cancels it, so a key press stops the pending countdown.
		 */
		private Timer timer;
		private Image splashImg;
		private final DoubleJoker midlet;
		SplashCanvas(DoubleJoker midlet) {
			this.midlet = midlet;
			timer = new Timer();
			try {
				splashImg = Image.createImage(midlet.APP_SPLASH);
			} catch (IOException e) {
				e.printStackTrace();
			}
			midlet.display.setCurrent(this);
		}

		protected void showNotify() {
			// Dismissal is scheduled when the canvas becomes visible, not when it is built.
			timer.schedule(new CountDown(this), 4000L);
		}

		protected void keyPressed(int keyCode) {
			dismiss();
		}

		protected void pointerPressed(int x, int y) {
			dismiss();
		}

		protected void paint(Graphics graphics) {
			graphics.drawImage(splashImg, 0, 0, Graphics.TOP | Graphics.LEFT);
		}

		/**
		 * This can be called from the key and pointer handlers or from the timer thread; each path
		 * ends on the menu.
		 */
		private void dismiss() {
			timer.cancel();
			midlet.currentDisplayable = midlet.mainList;
			midlet.display.setCurrent(midlet.currentDisplayable);
		}

		private static class CountDown extends TimerTask {
			private final SplashCanvas canvas;

			private CountDown(SplashCanvas canvas) {
				this.canvas = canvas;
			}

			public void run() {
				canvas.dismiss();
			}
		}
	}

	//----------- Encoding of the balance into three bytes -----------
	static byte[] calcScore(int value) {
		// The value is stored as three base-100 digits. For example, 1234 becomes {0, 12, 34} and
		// 123456 becomes {12, 34, 56]. A negative value such as -150 gives {0, -1, -50}, which the
		// decoder turns back into -150.
		byte[] score = new byte[3];
		score[0] = (byte) (value / 10000);
		score[1] = (byte) ((value % 10000) / 100);
		score[2] = (byte) (value % 100);
		return score;
	}

	//----------- Functions for high score in RMS -----------
	final void loadHighScore() {
		System.out.println("LoadHighScore");
		RecordStore recordStore = null;
		try {
			recordStore = RecordStore.openRecordStore("DoubleJoker", true);
			// This relies on the balance being the store's first record, which has id 1.
			byte[] score = recordStore.getRecord(1); // the first record

			//decode the stored balance
			sum = score[0] * 10000 + score[1] * 100 + score[2];
		} catch (RecordStoreException e) {
			// Any store error, including a missing record 1, falls back to deleting the store and
			// recreating it. The new store's first record then gets id 1 again. An open store
			// cannot be deleted, so it is closed first.
			try {
				if (recordStore != null) recordStore.closeRecordStore();
			} catch (RecordStoreException rrse) {
			}
			deleteScoresDatabase();
			try{
				recordStore = RecordStore.openRecordStore("DoubleJoker", true);
				// A fresh store is seeded with a balance of 100, encoded as {0, 1, 0}.
				recordStore.addRecord(calcScore(100),0,3);
				sum = 100;
			}catch (RecordStoreFullException rsfe) {
			}catch (RecordStoreNotFoundException rsnfe){
			}catch (RecordStoreNotOpenException rsnoe) {
			}catch (RecordStoreException rse) {
			}
			// The original error is printed only after the store has been rebuilt.
			e.printStackTrace();
		} finally{
			try {
				if (recordStore != null) recordStore.closeRecordStore();
			} catch (RecordStoreException rrse) {
			}
		}
	}

	private void deleteScoresDatabase() {
		try {
			RecordStore.deleteRecordStore("DoubleJoker");
		} catch (RecordStoreException e1) {
			e1.printStackTrace();
		}
	}

	protected void saveBalance() {
		RecordStore recordStore = null;
		try {
			// With false the store is not created, so if it is missing the exception is printed
			// and the balance is not saved.
			recordStore = RecordStore.openRecordStore("DoubleJoker", false);
			// This overwrites record 1, which loadHighScore creates or reads at startup.
			recordStore.setRecord(1, calcScore(sum), 0, 3); // write the balance to record number 1
			System.out.println("data was writen to RMS");
		} catch (RecordStoreException e) {
			e.printStackTrace();
		} finally{
			try {
				if (recordStore != null) recordStore.closeRecordStore();
			} catch (RecordStoreException rrse) {
			}
		}
	}
}
