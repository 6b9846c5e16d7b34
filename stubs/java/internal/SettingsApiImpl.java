/* Stand-in for Google Play services, which is not on this machine. */
package internal;

/** Built by LocationServices; no member is called. */
public class SettingsApiImpl {
}
