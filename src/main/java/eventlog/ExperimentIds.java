package eventlog;

/** The experiment ids a LogEvent carries (datatransport's ExperimentIds). */
public abstract class ExperimentIds {
}
