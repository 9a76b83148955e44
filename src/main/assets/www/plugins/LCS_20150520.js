// Channel SDK entry point for channel pages: every call goes to a native plugin through cordova.exec.
(function (w) {
  function call(service, action, args, ok, fail) {
    w.cordova.exec(ok || function () {}, fail || function () {}, service, action, args || []);
  }
  w.LCS = { exec: call, Interface: { call: call } };
})(window);
