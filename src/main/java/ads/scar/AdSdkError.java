/*
 * Stores an error's category, description and argument array exactly as the constructor receives
 * them, and returns them from the getters. Here getCode returns -1 and getDomain returns null;
 * ScarError overrides getDomain with its own value.
 */
package ads.scar;

public class AdSdkError implements AdError {
      private Enum _errorCategory;
      public String _description;
      public Object[] _errorArguments;

      public String getDescription() {
            return _description;
      }

      public Object[] getErrorArguments() {
            return _errorArguments;
      }

      public Enum<?> getErrorCategory() {
            return _errorCategory;
      }

      public int getCode()
      {
            return -1;
      }

      public String getDomain() {
            return null;
      }

      /**
       * A varargs call with no trailing arguments stores an empty array, not null.
       */
      public AdSdkError(Enum<?> category, String description, Object... errorArguments)
      {
            _errorCategory = category;
            _description = description;
            _errorArguments = errorArguments;
      }
}
