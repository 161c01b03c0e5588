// Loaded into each payment page once it has finished loading: gives the page one object, JBridge,
// through which it reports the transaction's outcome to the app's "jbridge" interface.
(function () {
  if (window.JBridge || !window.jbridge) return;
  function send(name) {
    return function (result) { window.jbridge[name](JSON.stringify(result || {})); };
  }
  window.JBridge = {
    txSuccess: send('txSuccess'),
    txFail: send('txFail'),
    txCancel: send('txCancel'),
    txError: send('txError')
  };
})();
