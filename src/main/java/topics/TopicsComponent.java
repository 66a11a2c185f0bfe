package topics;

/** The entry point TopicsSettingsFragment reads its injected fields through (the fragment component implements it). */
public interface TopicsComponent {
}
