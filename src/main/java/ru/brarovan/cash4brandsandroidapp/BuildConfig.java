package ru.brarovan.cash4brandsandroidapp;

public final class BuildConfig {
}
