/*
 * Public entry point that hands permission checks for a plugin method to PermissionGate unchanged.
 */
package jp.quatenex.line.barato.channel.plugin;

import org.apache.cordova.CordovaPlugin;

public final class PluginPermissions
{
  public static final boolean isAllowed(CordovaPlugin paramCordovaPlugin, String paramString)
  {
    return PermissionGate.checkPermission(paramCordovaPlugin, paramString);
  }
}
