/*
 * Ad errors reported under a fixed domain string. The factories build a message naming the
 * placement and store the placement id, query id and that message as the error arguments.
 */
package ads.scar;

public final class ScarError extends AdSdkError {
    @Override 
    public final String getDomain() {
        return "GMA";
    }

    /**
     * Example: placementId "p1" gives "Cannot show ad that is not loaded for placement p1" and the
     * arguments [p1, queryId, that message].
     */
    public static ScarError createNotLoadedError(admodel.AdMetadata metadata)
    {
        String description = String.format("Cannot show ad that is not loaded for placement %s", new Object[]{metadata.placementId});
        Object arguments[] = new Object[3];
        arguments[0] = metadata.placementId;
        arguments[1] = metadata.queryId;
        arguments[2] = description;
        return new ScarError(AdErrorType.AD_NOT_LOADED_ERROR, description, arguments);
    }

    public static ScarError createMissingQueryError(admodel.AdMetadata metadata)
    {
        String description = String.format("Missing queryInfoMetadata for ad %s", new Object[]{metadata.placementId});
        Object arguments[] = new Object[3];
        arguments[0] = metadata.placementId;
        arguments[1] = metadata.queryId;
        arguments[2] = description;
        return new ScarError(AdErrorType.QUERY_NOT_FOUND_ERROR, description, arguments);
    }

    public ScarError(AdErrorType type, String description, Object... arguments) {
        super(type, description, arguments);
    }

    /**
     * Used when no category or description is given: the category becomes SCAR_NOT_PRESENT and
     * getDescription returns null.
     */
    public ScarError(Object... arguments) {
        super(AdErrorType.SCAR_NOT_PRESENT, null, arguments);
    }
}
