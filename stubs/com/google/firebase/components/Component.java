// Stand-in for Firebase's component description (Firebase is not served): f builds the component.
package com.google.firebase.components;

public class Component {
    public final ComponentFactory f;

    public Component(ComponentFactory f) {
        this.f = f;
    }
}
