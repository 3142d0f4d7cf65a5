// Stand-in for AutoConfig's ConfigHolder: the config loaded at registration.
package me.shedaniel.autoconfig;

public record ConfigHolder<T extends ConfigData>(T getConfig) {
}
