package eventlog;

/** The compliance data a LogEvent carries (datatransport's ComplianceData). */
public abstract class ComplianceData {
}
