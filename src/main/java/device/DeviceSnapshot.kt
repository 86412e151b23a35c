package device

/**
 * Body of the device-snapshot upload. No caller builds one yet, so it carries no fields.
 */
class DeviceSnapshot
