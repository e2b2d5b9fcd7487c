// Stand-in for the data transport's event-store config (renamed library code).
package config;

public class Config {
}
