package core;

// The key of a config option.
public class ConfigOption {
}
