/*
 * Declares a camera helper type that adds nothing to BaseHelper and only inherits from it.
 */
package app.camera;

import base.BaseHelper;

public class BaseCameraHelper extends BaseHelper {
}
