/*
 * Immutable event carrying just a name; the service stores it per app id.
 */
package app.analytics.tasks;

public final class EventParams {
    public final String name;

    public EventParams(String name) {
        this.name = name;
    }
}
