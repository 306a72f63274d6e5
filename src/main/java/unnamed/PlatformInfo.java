/*
 * Holds program-wide static settings (sprite lists, layout sizes, scroll offsets, pause and debug
 * flags, an image cache) and supplies device and application identifiers. Each identifier falls
 * back to a fixed default when its property is not set.
 */
package unnamed;

import java.util.Hashtable;

public class PlatformInfo {
   public static Animation[] spriteList;
   public static Animation[] backSpriteList;
   public static int minChoiceIndex = 7;
   public static int buttonRadius = 80;
   public static int currentLevel = 0;
   public static Hashtable cache = new Hashtable();
   public static ImageSheet atlas;
   public static int offsetX = 0;
   public static int hpDeduction = 0;
   public static int healthDeduction = 0;
   public static int fontSize = 12;
   public static int borderWidth = 2;
   public static int highlightRadius = 20;
   public static int selectedIndex = 0;
   public static boolean paused = false;
   public static int scrollX = 0;
   public static int scrollY = 0;
   public static int lineHeight = 10;
   public static int speed = 1;
   public static boolean debugMode = false;
   public static int pauseTicks = 0;

   public static String getChannelCode() {
      // getAppProperty returns null when the application descriptor and manifest lack the key, so
      // callers always get a non-null code.
      String channelCode = AppHolder.midlet.getAppProperty("ChannelCode");
      return channelCode == null ? "CCCCACAD" : channelCode;
   }

   public static String getMidpProfile() {
      return "Midp2";
   }

   public static String getDefaultDeviceName() {
      return "NokiaN95";
   }

   public static String getPlatform() {
      // System.getProperty returns null for an undefined property, so the fixed device name stands
      // in on such platforms.
      String platform = System.getProperty("microedition.platform");
      return platform == null ? "NokiaN95" : platform;
   }

   public static String getAppVersion() {
      // With no MIDlet-Version attribute the fixed default version is reported.
      String version = AppHolder.midlet.getAppProperty("MIDlet-Version");
      return version == null ? "2.3" : version;
   }
}
