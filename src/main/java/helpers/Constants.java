/*
 * Fixed values sent with requests: the source tag and the input type placed by DialogUtils.
 */
package helpers;

public class Constants {
    public static String SOURCE = "android";
    public static String INPUT_TYPE = "YOUR_INPUT_TYPE_KEY";
}
