package signin;

/**
 * Marks the SignInOptions constructor's last argument.
 */
final class OptionsMarker {
}
