package jp.quatenex.line.barato.activity.location;

// SKELETON
public class LocationPicker {
}
