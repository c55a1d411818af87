package O5.YqHl;

/**
 * Holds only string constants read by their callers. EQmfATMCR is the language code that
 * SearchFragment checks beside "ko", "hi", "bn" and "my" (BuscadorFragment checks the same list
 * in plain text: "ja").
 */
public class aLErUPmgNz {
    public static String EQmfATMCR = "ja";
}
