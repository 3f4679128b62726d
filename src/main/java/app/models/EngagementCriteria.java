/*
 * Holds a campaign's target rule as raw fields; comparing value with the metric is left to its
 * reader.
 */
package app.models;

/**
 * Who an engagement campaign targets: targetType 1 guests, 2 logged-in users, 3 to 6 a user
 * metric compared with value (an integer string) by operator (">", ">=", "<", "<=", "==", "!=").
 */
public class EngagementCriteria {
    public int targetType;
    public String value;
    public String operator;
}
