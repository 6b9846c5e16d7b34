/*
 * Holds a single integer constant, RESOURCE_ID, for use elsewhere.
 */
package app.resources;

public final class ResourceIds {
    public static final int RESOURCE_ID = 2131624008;
}
