package app.model;

/** The common marker of the result types (Result and Outcome). */
public interface Status {
}
